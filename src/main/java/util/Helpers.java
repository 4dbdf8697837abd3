package util;

/** Small static helpers that the app's files call. */
public final class Helpers {
    public static String concat(String text, int value) {
        return text + value;
    }

    /** The theme's surface colour raised to elevationDp, as Material tints elevated surfaces. */
    public static int surfaceColor(int elevationDp, android.content.Context context) {
        return com.google.android.material.elevation.SurfaceColors.getColorForElevation(context,
                elevationDp * context.getResources().getDisplayMetrics().density);
    }

    /** (a - b) * c + d: with b = d, moves d the fraction c of the way to a. */
    public static float lerp(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}
