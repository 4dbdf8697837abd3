/*
 * Turns an animator resource or a list of ObjectAnimators into per-property animation data. For
 * each property name it keeps the PropertyValuesHolder array and a MotionTiming of delay,
 * duration, interpolator and repeat settings. fromResource loads and unwraps the resource, then
 * fromAnimators builds the maps. Equality, hashing and toString look only at the timings.
 */
package motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import androidx.collection.SimpleArrayMap;

public final class MotionSpec {
  /**
   * Both maps are keyed by property name, so a later animator for the same property replaces the
   * earlier entry in each.
   */
  public final SimpleArrayMap timings = new SimpleArrayMap(0);
  public final SimpleArrayMap propertyValues = new SimpleArrayMap(0);

  public static MotionSpec fromResource(Context context, int resId) {
    try {
      // Only the set's direct children are read, so a nested AnimatorSet fails the ObjectAnimator
      // check in fromAnimators. That exception, like a resource that cannot be loaded, is caught
      // below, logged and turned into null.
      Animator animator = AnimatorInflater.loadAnimator(context, resId);
      if (animator instanceof AnimatorSet) {
        return fromAnimators(((AnimatorSet)animator).getChildAnimations());
      }
      if (animator != null) {
        ArrayList<Animator> list = new ArrayList<>();
        list.add(animator);
        return fromAnimators(list);
      }
      return null;
    } catch (Exception exception) {
      Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(resId), exception);
      return null;
    }
  }

  public static MotionSpec fromAnimators(ArrayList animators) {
    MotionSpec motionSpec = new MotionSpec();
    int count = animators.size();
    for (int index = 0; index < count; ++index) {
      Object child = animators.get(index);
      // Any element that is not an ObjectAnimator aborts the whole build and discards the entries
      // already added.
      if (!(child instanceof ObjectAnimator)) {
        StringBuilder stringBuilder = new StringBuilder("Animator must be an ObjectAnimator: ");
        stringBuilder.append(child);
        throw new IllegalArgumentException(stringBuilder.toString());
      }
      ObjectAnimator objectAnimator = (ObjectAnimator)child;
      String valuesProperty = objectAnimator.getPropertyName();
      PropertyValuesHolder[] values = objectAnimator.getValues();
      motionSpec.propertyValues.put(valuesProperty, values);
      String timingProperty = objectAnimator.getPropertyName();
      long delay = objectAnimator.getStartDelay();
      long duration = objectAnimator.getDuration();
      // A null or AccelerateDecelerate interpolator becomes fastOutSlowIn, Accelerate becomes
      // fastOutLinearIn and Decelerate becomes linearOut; any other interpolator is kept
      // unchanged.
      TimeInterpolator interpolator = objectAnimator.getInterpolator();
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
      MotionTiming motionTiming = new MotionTiming();
      motionTiming.repeatCount = 0;
      motionTiming.repeatMode = ValueAnimator.RESTART;
      motionTiming.delay = delay;
      motionTiming.duration = duration;
      motionTiming.interpolator = interpolator;
      motionTiming.repeatCount = objectAnimator.getRepeatCount();
      motionTiming.repeatMode = objectAnimator.getRepeatMode();
      motionSpec.timings.put(timingProperty, motionTiming);
    }
    return motionSpec;
  }

  /**
   * Only timings are compared, so two specs with the same timings but different property values
   * are equal; hashCode follows the same rule.
   */
  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof MotionSpec)) return false;
    return this.timings.equals(((MotionSpec)other).timings);
  }

  @Override
  public final int hashCode() {
    return this.timings.hashCode();
  }

  @Override
  public final String toString() {
    // Wrapped in newlines and tagged with the identity hash in hex; property values are left out.
    StringBuilder builder = new StringBuilder("\n");
    builder.append(MotionSpec.class.getName());
    builder.append('{');
    builder.append(Integer.toHexString(System.identityHashCode(this)));
    builder.append(" timings: ");
    builder.append(this.timings);
    builder.append("}\n");
    return builder.toString();
  }
}
