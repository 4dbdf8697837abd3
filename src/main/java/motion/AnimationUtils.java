/*
 * Shared interpolator instances and small interpolation helpers for the motion code; MotionSpec
 * swaps platform interpolators for the table-based ones held here.
 */
package motion;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import util.Helpers;

import interpolation.TableInterpolator;

public abstract class AnimationUtils {
  public static final LinearInterpolator linearInterpolator = new LinearInterpolator();

  public static final TableInterpolator fastOutSlowInInterpolator = new TableInterpolator(1);

  public static final TableInterpolator linearOutInterpolator = new TableInterpolator(0);

  public static final TableInterpolator fastOutLinearInInterpolator =
          new TableInterpolator(TableInterpolator.FAST_OUT_LINEAR_IN);

  public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

  public static float lerp(float startValue, float endValue, float fraction) {
    return Helpers.lerp(endValue, startValue, fraction, startValue);
  }

  public static float clampedLerp(float startValue, float endValue, float startBound, float endBound, float value) {
    // Values at or below startBound give startValue, and values at or above endBound give
    // endValue. In between, 150 in 100..200 maps to fraction 0.5. Equal bounds never reach the
    // division.
    return (value <= startBound) ?
      startValue :
      ((value >= endBound) ?
      endValue :
      lerp(startValue, endValue, (value - startBound) / (endBound - startBound)));
  }

  public static int lerpInt(int startValue, float fraction, int endValue) {
    // Rounds the offset, not the sum: 10 to 20 at 0.25 gives round(2.5) = 3, so 13.
    return Math.round((endValue - startValue) * fraction) + startValue;
  }
}
