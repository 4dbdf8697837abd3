/*
 * Value object for one property's animation timing. Equality and hashing ignore the interpolator's
 * identity and compare only the class of the curve it follows, so timings built separately with
 * the same settings compare equal.
 */
package motion;

import android.animation.TimeInterpolator;

import java.util.Objects;

import interpolation.TableInterpolator;

/** When one property animates: delay, duration, curve and repeats. */
public final class MotionTiming {
    public long delay;
    public long duration;
    public TimeInterpolator interpolator;
    public int repeatCount;
    public int repeatMode;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MotionTiming)) {
            return false;
        }
        MotionTiming other = (MotionTiming) o;
        // Curves are compared by class with ==, so two interpolators of the same class count as
        // equal whatever state they hold.
        return delay == other.delay && duration == other.duration && repeatCount == other.repeatCount
                && repeatMode == other.repeatMode && curve(interpolator) == curve(other.interpolator);
    }

    @Override
    public int hashCode() {
        return Objects.hash(delay, duration, curve(interpolator), repeatCount, repeatMode);
    }

    /** The curve's class; every TableInterpolator is told apart by the curve it wraps. */
    private static Class<?> curve(TimeInterpolator interpolator) {
        // A TableInterpolator wrapping a curve of class C and a plain interpolator of class C both
        // give C, so they compare equal.
        return interpolator instanceof TableInterpolator ? ((TableInterpolator) interpolator).curve.getClass() : interpolator.getClass();
    }

    @Override
    public String toString() {
        return "{delay: " + delay + " duration: " + duration + " interpolator: " + interpolator.getClass() + " repeatCount: " + repeatCount + " repeatMode: " + repeatMode + "}";
    }
}
