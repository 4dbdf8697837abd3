/*
 * Shows two dates chosen with date pickers and the whole number of days between them.
 * onViewCreated builds one picker for the start date and one for the end date, and
 * PickerClickListener opens them from the two buttons. Each picker's DateSelectedListener writes
 * the chosen milliseconds into startDate or endDate, updates that button's text and calls
 * updateRangeLabel. The label is therefore only written once a selection has been confirmed.
 */
package app.datepicker;

import android.icu.text.DateFormat;
import android.icu.util.Calendar;
import android.icu.util.TimeZone;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.ixriro.recharge.R;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import androidx.fragment.app.Fragment;


public class DateRangeFragment extends Fragment {
    /**
     * Both dates are final objects changed in place through setTime by DateSelectedListener.
     * Anything holding them sees each new selection without being reassigned.
     */
    public final Date startDate = new Date(MaterialDatePicker.todayInUtcMilliseconds());
    public final Date endDate = new Date(MaterialDatePicker.todayInUtcMilliseconds());
    public Button startButton;
    public Button endButton;
    public TextView rangeLabel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_date_range, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
        builder.setTitleText("");
        builder.setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR);
        builder.setSelection(MaterialDatePicker.todayInUtcMilliseconds());
        builder.setNegativeButtonText(android.R.string.cancel);
        MaterialDatePicker startPicker = builder.build();
        DateSelectedListener listener = new DateSelectedListener(this, 0);
        startPicker.addOnPositiveButtonClickListener(listener);
        // A fresh builder makes the end picker a separate instance with its own listener; index 1
        // routes its selection to endDate.
        builder = MaterialDatePicker.Builder.datePicker();
        builder.setTitleText("");
        builder.setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR);
        builder.setSelection(MaterialDatePicker.todayInUtcMilliseconds());
        builder.setNegativeButtonText(android.R.string.cancel);
        MaterialDatePicker endPicker = builder.build();
        listener = new DateSelectedListener(this, 1);
        endPicker.addOnPositiveButtonClickListener(listener);
        this.startButton = view.findViewById(R.id.start_button);
        this.endButton = view.findViewById(R.id.end_button);
        this.rangeLabel = view.findViewById(R.id.date_label);
        // Index 0 opens the start picker and 1 the end picker, each under its own fragment tag.
        this.startButton.setOnClickListener(new PickerClickListener(this, startPicker, 0));
        this.endButton.setOnClickListener(new PickerClickListener(this, endPicker, 1));
        // The dates are UTC midnights, so they are formatted with a GMT calendar; a local zone
        // behind UTC would otherwise show the previous day.
        this.startButton.setText(DateFormat.getDateInstance(Calendar.getInstance(TimeZone.GMT_ZONE), DateFormat.SHORT, Locale.getDefault()).format(this.startDate));
        this.endButton.setText(DateFormat.getDateInstance(Calendar.getInstance(TimeZone.GMT_ZONE), DateFormat.SHORT, Locale.getDefault()).format(this.endDate));
    }

    public final void updateRangeLabel() {
        // Equal instants show the same-day text instead of a count of zero.
        if (this.startDate.compareTo(this.endDate) == 0) {
            this.rangeLabel.setText(getString(R.string.same_day));
            return;
        }
        Date earlier;
        Date later;
        long difference;
        // The dates are ordered first so the count is never negative, whichever button holds the
        // later date.
        if (this.startDate.after(this.endDate)) {
            earlier = this.endDate;
            later = this.startDate;
        } else {
            earlier = this.startDate;
            later = this.endDate;
        }
        try {
            difference = later.getTime() - earlier.getTime();
            // Picker selections are UTC midnights, so the difference is a whole number of days.
            // For example, 259,200,000 ms gives toDays 3 and the label "3"; toDays drops any
            // remainder.
            rangeLabel.setText(String.valueOf(TimeUnit.MILLISECONDS.toDays(difference)));
        } catch (Exception e) {
            this.rangeLabel.setText("");
        }
    }
}
