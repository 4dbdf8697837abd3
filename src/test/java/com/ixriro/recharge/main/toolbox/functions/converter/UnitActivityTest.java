/*
 * Picks units through the popup list that each unit view opens, types an amount and reads the
 * converted output. It then switches category by tab and starts a second activity to see the last
 * category come back. The unit views, the input, the output and selectedCategory are read as
 * activity fields.
 */
package com.ixriro.recharge.main.toolbox.functions.converter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ixriro.recharge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnitActivityTest {

    /** Opens the unit list of the view and clicks the item at position. */
    private static void pick(TextView unitView, int position) {
        unitView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is the latest one the application shadow recorded, and its content view is the
        // unit list.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(null, position, position);
    }

    @Test
    public void convertsWithinTheSelectedCategory() {
        UnitActivity activity = Robolectric.buildActivity(UnitActivity.class).setup().get();
        pick(activity.fromUnitView, 1);
        pick(activity.toUnitView, 0);
        activity.inputView.setText("1");
        assertEquals("km", activity.fromUnitView.getText().toString());
        // Unit 1 is km, and converting 1 km to unit 0 gives 1000.
        assertEquals("1000", activity.outputView.getText().toString());

        TabLayout tabs = activity.findViewById(R.id.unit_tabs);
        tabs.getTabAt(2).select();
        // Tab position 2 maps to category 3, and switching category clears the unit, the input and
        // the output.
        assertEquals(3, activity.selectedCategory);
        assertEquals("", activity.fromUnitView.getText().toString());
        assertEquals("", activity.inputView.getText().toString());
        assertEquals("", activity.outputView.getText().toString());

        pick(activity.fromUnitView, 0);
        pick(activity.toUnitView, 1);
        activity.inputView.setText("100");
        assertEquals("°F", activity.toUnitView.getText().toString());
        // In this category, 100 converted from unit 0 to unit 1, °F, gives 212.
        assertEquals("212", activity.outputView.getText().toString());

        // the next start restores the last category
        UnitActivity again = Robolectric.buildActivity(UnitActivity.class).setup().get();
        // In the second activity the tab position and the category again differ by one.
        assertEquals(2, ((TabLayout) again.findViewById(R.id.unit_tabs)).getSelectedTabPosition());
        assertEquals(3, again.selectedCategory);
    }
}
