/*
 * Checks two parts of the coordinator package. Layout params built from XML attributes must
 * instantiate the behavior class named in layout_behavior, attach it to themselves and read
 * layout_keyline. The saved state's per-child bundles must survive a write to and read from a
 * Parcel.
 */
package coordinator;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.customview.view.AbsSavedState;

import com.ixriro.recharge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoordinatorPartsTest {
    /**
     * Test behavior that keeps the params it was attached to. It is public and static and has a
     * (Context, AttributeSet) constructor, so the params can create it from its class name.
     */
    public static final class Recording extends Behavior {
        CoordinatorLayoutParams attachedTo;

        public Recording(Context context, AttributeSet attrs) { }

        @Override
        public void onAttached(CoordinatorLayoutParams params) { attachedTo = params; }
    }

    @Test
    public void layoutParamsInflateANamedBehaviorAndAttachIt() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "1px").addAttribute(android.R.attr.layout_height, "1px")
                .addAttribute(R.attr.layout_behavior, Recording.class.getName())
                .addAttribute(R.attr.layout_keyline, "3").build();
        CoordinatorLayoutParams params = new CoordinatorLayoutParams(RuntimeEnvironment.getApplication(), attrs);
        assertSame(params, ((Recording) params.behavior).attachedTo);
        assertEquals(3, params.keyline);
    }

    @Test
    public void savedStateRoundTrips() {
        CoordinatorSavedState state = new CoordinatorSavedState(AbsSavedState.EMPTY_STATE);
        state.childStates = new SparseArray();
        Bundle child = new Bundle();
        child.putInt("scroll", 42);
        state.childStates.put(7, child);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // The parcel must be rewound to 0 before reading, because writing leaves the position at
        // the end of the data.
        parcel.setDataPosition(0);
        CoordinatorSavedState read = CoordinatorSavedState.CREATOR.createFromParcel(parcel);
        assertEquals(1, read.childStates.size());
        // The child state comes back as a Bundle under the same key, 7, with its int intact.
        assertEquals(42, ((Bundle) read.childStates.get(7)).getInt("scroll"));
    }
}
