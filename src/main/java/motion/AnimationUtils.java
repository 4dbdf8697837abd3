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
          new TableInterpolator(TableInterpolator.PRESET);

  public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

  public static float lerp(float paramFloat1, float paramFloat2, float paramFloat3) {
    return Helpers.lerp(paramFloat2, paramFloat1, paramFloat3, paramFloat1);
  }

  /**
   * Maps the last value from the range between the third and fourth bounds onto the first and
   * second values, holding the ends outside that range. For example, bounds 0 and 100 with value
   * 25 give lerp at 0.25. Equal bounds never reach the division.
   */
  public static float clampedLerp(float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4, float paramFloat5) {
    return (paramFloat5 <= paramFloat3) ?
      paramFloat1 :
      ((paramFloat5 >= paramFloat4) ?
      paramFloat2 :
      lerp(paramFloat1, paramFloat2, (paramFloat5 - paramFloat3) / (paramFloat4 - paramFloat3)));
  }

  /**
   * The argument order is start, fraction, end. For example, (10, 0.25f, 20) gives round(2.5) + 10
   * = 13.
   */
  public static int lerpInt(int paramInt1, float paramFloat, int paramInt2) {
    return Math.round((paramInt2 - paramInt1) * paramFloat) + paramInt1;
  }
}
