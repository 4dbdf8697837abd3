/*
 * Checks the statistics screen by typing into the EditText rows of its RecyclerView and reading
 * each result view straight afterwards, which relies on the results being recomputed on every text
 * change. The screen starts with two rows, and the add key appends a third.
 */
package com.ixriro.recharge.main.toolbox.functions.algebra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixriro.recharge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {

    private static String text(StatisticsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void entriesGiveStatisticsAndEmptyEntriesBlankThem() {
        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        // Idling the main looper lets the RecyclerView lay out its rows so that getChildAt finds
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.donateRecyclerView);
        EditText first = (EditText) list.getChildAt(0);
        EditText second = (EditText) list.getChildAt(1);

        first.setText("12");
        second.setText("18");
        // For 12 and 18 the gcd is 6, the lcm 36, the sum 30 and the mean 15. Each value lies 3
        // from the mean, so the variance of 9 divides by the count of 2 rather than by 1, and its
        // root is 3.
        assertEquals("6", text(activity, R.id.gcdView));
        assertEquals("36", text(activity, R.id.lcmView));
        assertEquals("15", text(activity, R.id.meanView));
        assertEquals("30", text(activity, R.id.sumView));
        assertEquals("9", text(activity, R.id.varianceView));
        assertEquals("3", text(activity, R.id.stdDevView));

        // Clearing both rows is expected to blank every result except the standard deviation,
        // which is checked as 0.
        first.setText("");
        second.setText("");
        assertEquals("", text(activity, R.id.gcdView));
        assertEquals("", text(activity, R.id.lcmView));
        assertEquals("", text(activity, R.id.meanView));
        assertEquals("", text(activity, R.id.geometricMeanView));
        assertEquals("", text(activity, R.id.sumView));
        assertEquals("", text(activity, R.id.harmonicMeanView));
        assertEquals("", text(activity, R.id.rootMeanSquareView));
        assertEquals("", text(activity, R.id.varianceView));
        assertEquals("0", text(activity, R.id.stdDevView));
    }

    @Test
    public void addKeyAddsAnEntry() {
        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        activity.findViewById(R.id.add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.donateRecyclerView);
        // Both the adapter count and the laid-out child count must reach three, so the new row is
        // also shown and not only stored.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(3, list.getChildCount());
    }
}
