/*
 * Wraps one androidx Material curve chosen once in the constructor and forwards every
 * getInterpolation call to it.
 */
package interpolation;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/** One of the served Material lookup-table curves: kind 0 linear-out-slow-in, 1 fast-out-slow-in, any other (FAST_OUT_LINEAR_IN) fast-out-linear-in. */
public final class TableInterpolator implements Interpolator {
    public static final int FAST_OUT_LINEAR_IN = 2;
    public final Interpolator curve;

    public TableInterpolator(int kind) {
        // Kinds 0 and 1 pick their own curves, while 2 (FAST_OUT_LINEAR_IN) and any other int,
        // such as 7 or -1, fall to fast-out-linear-in.
        curve = kind == 0 ? new LinearOutSlowInInterpolator() : kind == 1 ? new FastOutSlowInInterpolator() : new FastOutLinearInInterpolator();
    }

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
