package motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import collection.CompactMap;

/**
 * Per-property timings and values read from an animator resource, keyed by property name.
 */
public final class MotionSpec {
  public final CompactMap timings = new CompactMap(0);
  public final CompactMap propertyValues = new CompactMap(0);

  /**
   * Returns null when the resource loads as null or loading fails, including a child that is not
   * an ObjectAnimator. Failures are logged.
   */
  public static MotionSpec fromResource(Context paramContext, int paramInt) {
    try {
      Animator animator = AnimatorInflater.loadAnimator(paramContext, paramInt);
      if (animator instanceof AnimatorSet) {
        // Only the set's direct children are taken, so a nested set fails the ObjectAnimator
        // check.
        return fromAnimators(((AnimatorSet)animator).getChildAnimations());
      }
      if (animator != null) {
        ArrayList<Animator> list = new ArrayList<>();
        list.add(animator);
        return fromAnimators(list);
      }
      return null;
    } catch (Exception exception) {
      Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(paramInt), exception);
      return null;
    }
  }

  public static MotionSpec fromAnimators(ArrayList paramArrayList) {
    MotionSpec motionSpec = new MotionSpec();
    int i = paramArrayList.size();
    for (int b = 0; b < i; ++b) {
      Object object = paramArrayList.get(b);
      if (!(object instanceof ObjectAnimator)) {
        StringBuilder stringBuilder = new StringBuilder("Animator must be an ObjectAnimator: ");
        stringBuilder.append(object);
        throw new IllegalArgumentException(stringBuilder.toString());
      }
      ObjectAnimator objectAnimator1 = (ObjectAnimator)object;
      String str1 = objectAnimator1.getPropertyName();
      PropertyValuesHolder[] arrayOfPropertyValuesHolder = objectAnimator1.getValues();
      motionSpec.propertyValues.put(str1, arrayOfPropertyValuesHolder);
      String str2 = objectAnimator1.getPropertyName();
      long l1 = objectAnimator1.getStartDelay();
      long l2 = objectAnimator1.getDuration();
      TimeInterpolator interpolator = objectAnimator1.getInterpolator();
      // platform interpolators are swapped for the table-based ones
      if (!(interpolator instanceof AccelerateDecelerateInterpolator) && interpolator != null) {
        if (interpolator instanceof AccelerateInterpolator) {
          interpolator = AnimationUtils.fastOutLinearInInterpolator;
        } else if (interpolator instanceof DecelerateInterpolator) {
          interpolator = AnimationUtils.linearOutInterpolator;
        }
      } else {
        interpolator = AnimationUtils.fastOutSlowInInterpolator;
      }
      ObjectAnimator objectAnimator3 = objectAnimator1;
      MotionTiming motionTiming = new MotionTiming();
      // These defaults are replaced below by the animator's own repeat settings.
      motionTiming.repeatCount = 0;
      motionTiming.repeatMode = 1;
      motionTiming.delay = l1;
      motionTiming.duration = l2;
      motionTiming.interpolator = interpolator;
      motionTiming.repeatCount = objectAnimator3.getRepeatCount();
      motionTiming.repeatMode = objectAnimator3.getRepeatMode();
      motionSpec.timings.put(str2, motionTiming);
    }
    return motionSpec;
  }

  @Override
  public final boolean equals(Object paramObject) {
    if (this == paramObject) return true;
    if (!(paramObject instanceof MotionSpec)) return false;
    paramObject = (MotionSpec)paramObject;
    // propertyValues are left out of the comparison, matching hashCode.
    return this.timings.equals(((MotionSpec)paramObject).timings);
  }

  @Override
  public final int hashCode() {
    return this.timings.hashCode();
  }

  @Override
  public final String toString() {
    StringBuilder stringBuilder2 = new StringBuilder("\n");
    stringBuilder2.append(MotionSpec.class.getName());
    stringBuilder2.append('{');
    stringBuilder2.append(Integer.toHexString(System.identityHashCode(this)));
    stringBuilder2.append(" timings: ");
    stringBuilder2.append(this.timings);
    stringBuilder2.append("}\n");
    return stringBuilder2.toString();
  }
}
