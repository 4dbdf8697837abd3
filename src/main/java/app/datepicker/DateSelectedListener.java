/*
 * Applies a confirmed date-picker selection to a DateRangeFragment. Mode 0 updates the start date
 * and its button, and any other mode updates the end date and its button; both then refresh the
 * range label.
 */
package app.datepicker;

import android.icu.text.DateFormat;
import android.icu.util.Calendar;
import android.icu.util.TimeZone;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.util.Locale;

public final class DateSelectedListener implements MaterialPickerOnPositiveButtonClickListener<Long> {
    public final int mode;
    public final DateRangeFragment owner;

    public DateSelectedListener(DateRangeFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onPositiveButtonClick(Long selection) {
        switch (this.mode) {
            case 0:
                DateRangeFragment dateRangeFragment = this.owner;
                // The Long selection is unboxed into setTime, so a null selection throws
                // NullPointerException here.
                dateRangeFragment.startDate.setTime(selection);
                dateRangeFragment = this.owner;
                // The button text is formatted in GMT to match the UTC-midnight selection, the
                // same way onViewCreated formats the initial dates.
                dateRangeFragment.startButton.setText(DateFormat.getDateInstance(Calendar.getInstance(TimeZone.GMT_ZONE), DateFormat.SHORT, Locale.getDefault()).format(dateRangeFragment.startDate));
                this.owner.updateRangeLabel();
                return;
            default:
                DateRangeFragment rangeFragment = this.owner;
                rangeFragment.endDate.setTime(selection);
                rangeFragment = this.owner;
                rangeFragment.endButton.setText(DateFormat.getDateInstance(Calendar.getInstance(TimeZone.GMT_ZONE), DateFormat.SHORT, Locale.getDefault()).format(rangeFragment.endDate));
                this.owner.updateRangeLabel();
                return;
        }
    }
}
