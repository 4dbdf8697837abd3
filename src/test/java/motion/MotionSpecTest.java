/*
 * Checks MotionSpec built two ways. From an animator resource, each property keeps its own delay
 * and duration. From a list of ObjectAnimators, each timing keeps its animator's interpolator
 * under the property name.
 */
package motion;

import static org.junit.Assert.*;

import android.animation.ObjectAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.ixriro.recharge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class MotionSpecTest {
    @Test
    public void specKeepsEachPropertysTimingAndMatchingCurve() {
        MotionSpec spec = MotionSpec.fromResource(RuntimeEnvironment.getApplication(), R.animator.mtrl_fab_show_motion_spec);
        MotionTiming opacity = (MotionTiming) spec.timings.get("opacity");
        MotionTiming icon = (MotionTiming) spec.timings.get("iconScale");
        // Compared as one array, so a failure shows all four values: opacity's delay and duration,
        // then iconScale's.
        assertArrayEquals(new long[]{30, 15, 90, 240}, new long[]{opacity.delay, opacity.duration, icon.delay, icon.duration});

        ObjectAnimator accelerate = ObjectAnimator.ofFloat(null, "a", 0f, 1f);
        accelerate.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator decelerate = ObjectAnimator.ofFloat(null, "d", 0f, 1f);
        decelerate.setInterpolator(new DecelerateInterpolator());
        spec = MotionSpec.fromAnimators(new ArrayList<>(Arrays.asList(accelerate, decelerate)));
        // an accelerating curve starts slow, a decelerating one fast
        assertTrue(((MotionTiming) spec.timings.get("a")).interpolator.getInterpolation(0.3f) < 0.3f);
        assertTrue(((MotionTiming) spec.timings.get("d")).interpolator.getInterpolation(0.3f) > 0.3f);
        // the two timings differ in their curves alone
        assertNotEquals(spec.timings.get("a"), spec.timings.get("d"));
    }
}
