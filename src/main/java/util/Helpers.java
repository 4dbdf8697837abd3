/*
 * Static helpers for joining text, finding elevated surface colours and linear interpolation.
 */
package util;

/** Small static helpers that the app's files call. */
public final class Helpers {
    public static String concat(String text, int value) {
        // concat("x", 5) gives "x5".
        return text + value;
    }

    /** The theme's surface colour raised to elevationDp, as Material tints elevated surfaces. */
    public static int surfaceColor(int elevationDp, android.content.Context context) {
        // dp are turned into pixels by the display density first, since the Material call takes
        // elevation in pixels: 4 dp at density 2 is 8.
        return com.google.android.material.elevation.SurfaceColors.getColorForElevation(context,
                elevationDp * context.getResources().getDisplayMetrics().density);
    }

    /** (end - start) * fraction + from: with start = from, moves from the fraction of the way to end. */
    public static float lerp(float end, float start, float fraction, float from) {
        // lerp(10, 0, 0.25, 0) gives 2.5.
        return (end - start) * fraction + from;
    }
}
