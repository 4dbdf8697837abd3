/*
 * Exercises the date-range activity's two pages through their real MaterialDatePicker dialogs. The
 * first page counts the days between a start and an end date, and the second shifts a base date by
 * month and day offsets. Helpers open a picker, confirm it and idle the main looper so results
 * land before assertions. Expected dates are built from the picker's UTC-midnight value in the GMT
 * zone, and one test runs with a default zone west of UTC.
 */
package com.ixriro.recharge.main.toolbox.functions.time;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.icu.text.DateFormat;
import android.icu.util.Calendar;
import android.icu.util.TimeZone;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.ixriro.recharge.R;

import app.datepicker.DateSelectedListener;
import app.datepicker.DateRangeFragment;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateRangeActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the button that shows a picker, then the picker's OK (its selection is today). */
    private static void confirmPicker(Fragment page, int buttonId, String tag) {
        page.requireView().findViewById(buttonId).performClick();
        idle();
        // The dialog is found by the tag the page shows it under, so the tag passed in must match
        // that page's picker.
        MaterialDatePicker<?> picker = (MaterialDatePicker<?>) page.getParentFragmentManager().findFragmentByTag(tag);
        picker.requireDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        idle();
    }

    /** The picker's UTC midnight, shifted by months and shown as the UTC day it stands for. */
    private static String shifted(long base, int months) {
        Calendar calendar = Calendar.getInstance(TimeZone.GMT_ZONE);
        calendar.setTimeInMillis(base);
        calendar.add(Calendar.MONTH, months);
        // Formatting with the GMT calendar itself keeps the output on the UTC day even when the
        // default zone is elsewhere. Style 3 with the default locale is the form the labels are
        // compared against.
        return DateFormat.getDateInstance(calendar, 3, Locale.getDefault()).format(calendar.getTime());
    }

    @Test
    public void dateRangeCountsDays() {
        DateRangeActivity activity = Robolectric.buildActivity(DateRangeActivity.class).setup().get();
        idle();
        DateRangeFragment page = (DateRangeFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
        TextView label = activity.findViewById(R.id.date_label);
        confirmPicker(page, R.id.start_button, "DATE_PICKER_START");
        assertEquals("Same day", label.getText().toString());
        // Selection values are UTC midnights in milliseconds, so adding 2 × 86,400,000 gives the
        // day two days after today. Passed to the listener built with 1, it turns the label into
        // 2.
        new DateSelectedListener(page, 1).onPositiveButtonClick(MaterialDatePicker.todayInUtcMilliseconds() + 2 * 86400000L);
        assertEquals("2", label.getText().toString());
    }

    @Test
    public void dateOffsetShiftsTheBaseDate() {
        DateRangeActivity activity = Robolectric.buildActivity(DateRangeActivity.class).setup().get();
        ((ViewPager2) activity.findViewById(R.id.pager)).setCurrentItem(1, false);
        idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f1");
        TextView label = page.requireView().findViewById(R.id.date_label);
        long base = MaterialDatePicker.todayInUtcMilliseconds();
        confirmPicker(page, R.id.start_button, "DATE_PICKER");
        assertEquals(shifted(base, 0), label.getText().toString());
        ((EditText) page.requireView().findViewById(R.id.month_offset)).setText("1");
        assertEquals(shifted(base, 1), label.getText().toString());
        page.requireView().findViewById(R.id.subtract_radio).performClick();
        assertEquals(shifted(base, -1), label.getText().toString());
        ((EditText) page.requireView().findViewById(R.id.day_offset)).setText("99999999999");
        // 99999999999 is beyond the int range, and the label keeps the one-month-back date instead
        // of changing.
        assertEquals(shifted(base, -1), label.getText().toString());
        page.requireView().findViewById(R.id.clear_offset).performClick();
        assertEquals("", label.getText().toString());
    }

    @Test
    public void pickedDaysShowAsThemselvesWestOfUtc() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            DateRangeActivity activity = Robolectric.buildActivity(DateRangeActivity.class).setup().get();
            idle();
            String today = shifted(MaterialDatePicker.todayInUtcMilliseconds(), 0);
            assertEquals(today, ((TextView) activity.findViewById(R.id.end_button)).getText().toString());
            ((ViewPager2) activity.findViewById(R.id.pager)).setCurrentItem(1, false);
            idle();
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f1");
            assertEquals(today, ((TextView) page.requireView().findViewById(R.id.start_button)).getText().toString());
            ((EditText) page.requireView().findViewById(R.id.day_offset)).setText("0");
            // With no date picked, a zero day offset shows today, so the page's base date starts
            // at today's picker value.
            assertEquals(today, ((TextView) page.requireView().findViewById(R.id.date_label)).getText().toString());
        } finally {
            // Drops the default-zone override in finally, so a failed assertion does not leave
            // later tests in New York time.
            TimeZone.setDefault(null);
        }
    }
}
