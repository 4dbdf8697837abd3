/*
 * Builds the shopping activity and checks that its tab strip names two tabs and that selecting
 * each tab brings up the matching calculator fragment in the pager.
 */
package com.ixriro.recharge.main.toolbox.functions.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
import com.ixriro.recharge.R;

import calculator.PercentageFragment;
import calculator.RatioFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShoppingActivityTest {

    @Test
    public void tabsShowPercentageAndRatio() {
        ShoppingActivity activity = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals("Percentage", tabs.getTabAt(0).getText().toString());
        assertEquals("Ratio", tabs.getTabAt(1).getText().toString());
        // The pager attaches its first page only once the main looper idles, so the fragment
        // lookups wait for that.
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager2's fragment adapter tags each page "f" followed by its item id, here 0 and
        // then 1.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("f0") instanceof PercentageFragment);
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("f1") instanceof RatioFragment);
    }
}
