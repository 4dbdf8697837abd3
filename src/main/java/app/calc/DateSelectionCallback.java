/*
 * Receives the confirmed selection of a date picker and writes it into the fragment that owns the
 * picker. Kind 0 sets the growth-rate start date, kind 1 its end date, and any other kind the
 * date-offset dialog's base date. In each case the chosen day is shown on the matching button as a
 * short date in the default locale, formatted on a GMT calendar.
 */
package app.calc;

import android.icu.text.DateFormat;
import android.icu.util.Calendar;
import android.icu.util.TimeZone;

import app.datepicker.DateOffsetDialogFragment;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.util.Locale;

import androidx.fragment.app.Fragment;

public final class DateSelectionCallback implements MaterialPickerOnPositiveButtonClickListener<Long> {
    /**
     * Besides choosing the field to set, kind decides which type owner is cast to, so a mismatched
     * pair throws ClassCastException when the selection is confirmed.
     */
    public final int kind;

  @Override
  public void onPositiveButtonClick(Long time) {
    switch(kind) {
      case 0:
    GrowthRateFragment growthRateFragment = (GrowthRateFragment) owner;
        Calendar calendar = Calendar.getInstance();
        // The picker's selection arrives as milliseconds since the epoch, at UTC midnight, so
        // its day is shown in UTC.
        calendar.setTimeInMillis(time);
        growthRateFragment.startDate = calendar.getTime();
        DateFormat dateInstance = DateFormat.getDateInstance(Calendar.getInstance(TimeZone.GMT_ZONE), DateFormat.SHORT, Locale.getDefault());
        growthRateFragment.startDateButton.setText(dateInstance.format(growthRateFragment.startDate));
        break;
      case 1:
            final GrowthRateFragment fragment = (GrowthRateFragment) this.owner;
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTimeInMillis(time);
                fragment.endDate = endCalendar.getTime();
                DateFormat endDateFormat = DateFormat.getDateInstance(Calendar.getInstance(TimeZone.GMT_ZONE), DateFormat.SHORT, Locale.getDefault());
                fragment.endDateButton.setText(endDateFormat.format(fragment.endDate));
                break;
      default:
      // Unlike the two growth-rate cases, this one changes the dialog's existing baseDate in place
      // and then has the dialog refresh its result label through updateDateLabel.
      final DateOffsetDialogFragment dateOffsetDialogFragment = (DateOffsetDialogFragment) this.owner;
                dateOffsetDialogFragment.baseDate.setTime(time);
                dateOffsetDialogFragment.openPickerButton.setText(DateFormat.getDateInstance(Calendar.getInstance(TimeZone.GMT_ZONE), DateFormat.SHORT, Locale.getDefault()).format(dateOffsetDialogFragment.baseDate));
                dateOffsetDialogFragment.updateDateLabel();
    }
  }

    public final Fragment owner;
    public DateSelectionCallback(
            int kind, Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
