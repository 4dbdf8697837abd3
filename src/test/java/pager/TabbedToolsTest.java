/*
 * Robolectric tests for four tool activities. Each test builds an activity, checks its tab titles
 * and moves the ViewPager2 to a page with selectTab, types values into fields, and asserts the
 * text that appears in the result views. Results are asserted right after typing, so they must be
 * updated during setText. The one exception is the prime factors page, whose list is polled for
 * with waitForFactors while the main looper runs. Views are looked up on the activity by id every
 * time, so each activity's layout must carry the ids its test names.
 */
package pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixriro.recharge.R;
import com.ixriro.recharge.main.toolbox.functions.equation.EquationActivity;
import com.ixriro.recharge.main.toolbox.functions.fraction.FractionActivity;
import com.ixriro.recharge.main.toolbox.functions.random.RandomNumberActivity;
import com.ixriro.recharge.main.toolbox.functions.shopping.ShoppingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TabbedToolsTest {

    /**
     * Runs every task queued on the main looper, so work posted by views or by other threads takes
     * effect before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Checks the tab titles, then selects the tab at position and checks that the pager shows it. */
    private static void selectTab(Activity activity, int position, String... titles) {
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        // getTabAt gives null past the last tab, and the tab count was just checked against
        // titles, so a position outside titles fails here with a NullPointerException rather than
        // an assertion.
        tabs.getTabAt(position).select();
        // The pager's current item is read only after idle, so any work that the selection queued
        // on the main looper has run.
        idle();
        assertEquals(position, ((ViewPager2) activity.findViewById(R.id.pager)).getCurrentItem());
    }

    /**
     * setText calls any text watchers before it returns; the tests assert right after typing
     * without idling, so results must be updated within this call.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void equationsSolveLinearAndQuadratic() {
        // setup() takes the activity through create, start, resume and visible, so its layout and
        // tabs exist before selectTab looks them up.
        Activity activity = Robolectric.buildActivity(EquationActivity.class).setup().get();
        selectTab(activity, 0, "Linear", "Quadratic");
        type(activity, R.id.linear_a, "2");
        type(activity, R.id.linear_b, "1");
        // With a = 2 and b = 1 the shown equation is 2𝑥 + 1 = 0, so the root is -1 / 2 = -0.5.
        assertEquals("2 𝑥 + 1 = 0", text(activity, R.id.linear_equation));
        assertEquals("-0.5", text(activity, R.id.linear_root));
        // With a = 0 the root -b / a has no value, and the field reads Error.
        type(activity, R.id.linear_a, "0");
        assertEquals("Error", text(activity, R.id.linear_root));

        selectTab(activity, 1, "Linear", "Quadratic");
        type(activity, R.id.quadratic_a, "1");
        type(activity, R.id.quadratic_b, "-3");
        type(activity, R.id.quadratic_c, "2");
        // x² - 3x + 2 = (x - 1)(x - 2), so the roots are 2 and 1, with the larger one in root_one.
        assertEquals("2", text(activity, R.id.root_one));
        assertEquals("1", text(activity, R.id.root_two));
        // Between these two steps the inputs are a = 1, b = 0, c = 2; after both steps, b² - 4ac =
        // 0 - 4 = -4 is negative.
        type(activity, R.id.quadratic_b, "0");
        type(activity, R.id.quadratic_c, "1");
        assertEquals("No real roots", text(activity, R.id.root_one));
        // a = 0 makes the equation no longer quadratic, and root_two shows Error.
        type(activity, R.id.quadratic_a, "0");
        assertEquals("Error", text(activity, R.id.root_two));
    }

    /**
     * Polls up to 500 times, 10 ms apart (about five seconds), running the main looper each time
     * so that a result posted from other work can land. On timeout it returns quietly and leaves
     * the failure to the assertion that follows it.
     */
    private static void waitForFactors(Activity activity, String expected) throws InterruptedException {
        for (int i = 0; i < 500 && !expected.equals(text(activity, R.id.factors_view)); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    @Test
    public void fractionPrimeAndRatioPages() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(FractionActivity.class).setup().get();
        String[] titles = {"Fraction", "Prime factors", "Ratio"};
        selectTab(activity, 0, titles);
        type(activity, R.id.numerator_input, "7");
        type(activity, R.id.denominator_input, "2");
        assertEquals("7 / 2 = 3.5", text(activity, R.id.fraction_result));
        type(activity, R.id.denominator_input, "0");
        // A zero denominator keeps the equation but replaces the value with a placeholder.
        assertEquals("7 / 0 = _.__", text(activity, R.id.fraction_result));

        selectTab(activity, 1, titles);
        // 12 = 2 × 2 × 3, so it is not prime.
        type(activity, R.id.number_input, "12");
        waitForFactors(activity, "2⨯2⨯3");
        assertEquals("2⨯2⨯3", text(activity, R.id.factors_view));
        assertEquals("Not a prime number", text(activity, R.id.prime_status));
        // 13 has no factor but itself, so the list is just 13.
        type(activity, R.id.number_input, "13");
        waitForFactors(activity, "13");
        assertEquals("Prime number", text(activity, R.id.prime_status));
        // 1 is asserted without waiting: it is neither prime nor factored, and the factor view is
        // emptied.
        type(activity, R.id.number_input, "1");
        assertEquals("Not a prime number", text(activity, R.id.prime_status));
        assertEquals("", text(activity, R.id.factors_view));

        selectTab(activity, 2, titles);
        type(activity, R.id.ratio_a, "4");
        type(activity, R.id.ratio_b, "10");
        // Here 10 / 4 = 2.5, the second input divided by the first.
        assertEquals("2.5", text(activity, R.id.res_ratio_text));
    }

    @Test
    public void percentageShowsAmountLeftAndPart() {
        Activity activity = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
        // No tab is selected in this test, so the work that setup left queued on the main looper
        // is run here before typing.
        idle();
        type(activity, R.id.base_amount, "200");
        type(activity, R.id.percent_rate, "15");
        // 15 % of 200 is 30, shown as the part, and 200 - 30 = 170 is what is left.
        assertEquals("170", text(activity, R.id.res_amount_text));
        assertEquals("30", text(activity, R.id.res_percentage_text));
        // rounded to 10 places, so no float noise shows: 2,469.1000000000004
        type(activity, R.id.base_amount, "12345.5");
        type(activity, R.id.percent_rate, "20");
        // 12345.5 × 20 % = 2469.1, shown with a thousands separator.
        assertEquals("2,469.1", text(activity, R.id.res_percentage_text));
    }

    @Test
    public void randomNumberAndLotteryStayInRange() {
        Activity activity = Robolectric.buildActivity(RandomNumberActivity.class).setup().get();
        String[] titles = {"Random number", "Lottery"};
        selectTab(activity, 0, titles);
        type(activity, R.id.random_lower, "5");
        type(activity, R.id.random_upper, "7");
        Set<Integer> seen = new HashSet<>();
        // With three possible values, 200 uniform draws miss one with a chance of about 3 ×
        // (2/3)^200, so seeing all three is a near-certain check that both bounds are inclusive.
        for (int i = 0; i < 200; i++) {
            activity.findViewById(R.id.random_generate).performClick();
            int value = Integer.parseInt(text(activity, R.id.random_result));
            assertTrue(value + " out of range", value >= 5 && value <= 7);
            seen.add(value);
        }
        assertEquals(3, seen.size());
        // A lower bound above the upper one (8 > 7) gives Error instead of a number.
        type(activity, R.id.random_lower, "8");
        activity.findViewById(R.id.random_generate).performClick();
        assertEquals("Error", text(activity, R.id.random_result));

        selectTab(activity, 1, titles);
        type(activity, R.id.lottery_count, "6");
        type(activity, R.id.lottery_from, "1");
        type(activity, R.id.lottery_to, "49");
        activity.findViewById(R.id.lottery_draw).performClick();
        String[] drawn = text(activity, R.id.lottery_result).split(", ");
        // Six strings that still form a set of six show that the draw gives the asked count with
        // no repeats.
        assertEquals(6, new HashSet<>(Arrays.asList(drawn)).size());
        for (String number : drawn) {
            int value = Integer.parseInt(number);
            assertTrue(value + " out of range", value >= 1 && value <= 49);
        }
        // Only five numbers lie between 1 and 5, fewer than the six asked for, so the draw gives
        // Error.
        type(activity, R.id.lottery_to, "5");
        activity.findViewById(R.id.lottery_draw).performClick();
        assertEquals("Error", text(activity, R.id.lottery_result));
    }
}
