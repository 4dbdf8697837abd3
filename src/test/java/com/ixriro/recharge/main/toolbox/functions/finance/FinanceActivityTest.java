/*
 * Tests each calculator page of the finance screen's ViewPager2 by moving to it, typing into its
 * fields and reading either the pie chart's slices and centre text or the result views. Pages are
 * found through the tag ViewPager2 gives fragments, so each page must be shown and the looper
 * idled first. Each page also gets an invalid entry, which must either raise a toast or leave the
 * last result in place.
 */
package com.ixriro.recharge.main.toolbox.functions.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.ixriro.recharge.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.calc.GrowthRateFragment;
import chartdata.SliceDataSet;

@RunWith(RobolectricTestRunner.class)
public class FinanceActivityTest {
    private FinanceActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FinanceActivity.class).setup().get();
    }

    private static void idle() {
        // Runs main-looper work due within the next 100 ms, including fragment transactions and
        // delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Shows the pager's page and gives its fragment. */
    private Fragment page(int position) {
        ViewPager2 pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(position, false);
        idle();
        // ViewPager2 tags its fragments "f" plus the item id, which here equals the position.
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static double number(CharSequence text) {
        String s = text.toString();
        // Parses the token after the last space with grouping commas removed, so "Total 1,240"
        // gives 1240.
        return Double.parseDouble(s.substring(s.lastIndexOf(' ') + 1).replace(",", ""));
    }

    private static void assertSlice(PieChart chart, int i, String label, double value) {
        SliceDataSet set = chart.getData().getDataSet();
        assertEquals(label, set.getEntryForIndex(i).getLabel());
        assertEquals(value, set.getEntryForIndex(i).getValue(), 0.01);
    }

    @Test
    public void interestSplitsAmountAndRejectsBadEntry() {
        View view = page(0).requireView();
        type(view, R.id.principal_amount, "100");
        type(view, R.id.interest_rate, "10");
        PieChart chart = view.findViewById(R.id.chart);
        assertEquals(View.VISIBLE, chart.getVisibility());
        assertSlice(chart, 0, "Interest", 10);
        // 100 at 10% gives 10 of interest on a net of 100.
        assertSlice(chart, 1, "Net", 100);
        assertEquals("Total 110", chart.getCenterText().toString());

        type(view, R.id.principal_amount, "110");
        // With the box checked, 110 is read as already including interest: 110 / 1.10 = 100 net
        // and 10 interest.
        view.findViewById(R.id.checkbox).performClick();
        assertSlice(chart, 0, "Interest", 10);
        assertSlice(chart, 1, "Net", 100);
        assertEquals("Total 110", chart.getCenterText().toString());

        type(view, R.id.interest_rate, ".");
        assertEquals("Invalid value", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loanPaysMonthlyOverTheYears() {
        View view = page(1).requireView();
        type(view, R.id.total_amount_input, "1200");
        type(view, R.id.percent_interest_input, "12");
        type(view, R.id.total_years_input, "1");
        PieChart chart = view.findViewById(R.id.chart);
        // 12% a year is 1% a month over 12 months: 1200 × 0.01 / (1 − 1.01⁻¹²) ≈ 106.62, and 12
        // payments ≈ 1279.42.
        assertEquals(106.62, number(chart.getCenterText()), 0.005);
        assertSlice(chart, 1, "Total amount", 1279.42);

        CharSequence shown = chart.getCenterText();
        type(view, R.id.total_years_input, "x");
        // A non-numeric year count leaves the chart as it was.
        assertEquals(shown, chart.getCenterText());
    }

    @Test
    public void compoundAndSimpleInterestOverTheTerm() {
        View view = page(2).requireView();
        type(view, R.id.principal_input, "1000");
        type(view, R.id.rate_input, "12");
        type(view, R.id.term_input, "12");
        PieChart chart = view.findViewById(R.id.compound_chart);
        // The default compounds monthly over a term given in months: 1000 × 1.01¹² ≈ 1126.83.
        assertEquals(1126.83, number(chart.getCenterText()), 0.005);

        Spinner spinner = view.findViewById(R.id.compound_spinner);
        assertEquals("Simple interest", spinner.getAdapter().getItem(4));
        spinner.setSelection(4);
        idle();
        type(view, R.id.term_input, "24");
        // Simple interest over 24 months gives 1000 × (1 + 0.12 × 2) = 1240.
        assertEquals("Total 1,240", chart.getCenterText().toString());

        type(view, R.id.term_input, "2.5");
        // A fractional term leaves the last total in place.
        assertEquals("Total 1,240", chart.getCenterText().toString());
    }

    @Test
    public void growthRateOverTwoYears() {
        GrowthRateFragment fragment = (GrowthRateFragment) page(3);
        View view = fragment.requireView();
        type(view, R.id.input_start_value, "100");
        type(view, R.id.input_end_value, "121");

        // The end date comes from its picker, the start date lies 730 days before it.
        fragment.endDate = new Date(0);
        // endDate starts at the epoch, so the picker's confirmed selection must replace it.
        view.findViewById(R.id.end_date).performClick();
        idle();
        // The picker is reached by its tag in the fragment's child manager once idling has shown
        // it.
        MaterialDatePicker<?> picker = (MaterialDatePicker<?>)
                fragment.getChildFragmentManager().findFragmentByTag("DATE_PICKER_END");
        picker.requireDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        idle();
        assertEquals(picker.getSelection(), fragment.endDate.getTime());
        // The start date is set directly; 730 days make two 365-day years.
        fragment.startDate = new Date(fragment.endDate.getTime() - TimeUnit.DAYS.toMillis(730));
        view.findViewById(R.id.calculate_growth_rate_button).performClick();

        TextView annual = view.findViewById(R.id.annual_growth_rate);
        assertEquals("Difference: 21", ((TextView) view.findViewById(R.id.difference)).getText().toString());
        assertEquals("Growth rate: 21.00%", ((TextView) view.findViewById(R.id.percent_growth_rate)).getText().toString());
        // 121 / 100 = 1.21 over two years, and √1.21 = 1.10, so the annual rate is 10%.
        assertEquals("Annual growth rate: 10.00%", annual.getText().toString());

        type(view, R.id.input_end_value, "x");
        view.findViewById(R.id.calculate_growth_rate_button).performClick();
        // A non-numeric end value keeps the last results and shows no toast.
        assertEquals("Annual growth rate: 10.00%", annual.getText().toString());
        assertNull(ShadowToast.getLatestToast());
    }
}
