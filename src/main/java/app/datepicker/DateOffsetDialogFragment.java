/*
 * Lets the user shift today's date by days, months and years, forward or backward, and shows the
 * result. onViewCreated wires up several listeners: one DayOffsetWatcher per offset field, one
 * ModeClickListener per direction radio, and a ClearFieldsListener. These listeners write the
 * public offset and addMode fields and then call updateDateLabel, which rebuilds the label from
 * baseDate. The views must be looked up in onViewCreated before any listener fires, because
 * updateDateLabel and the listeners read dateLabel and the radio fields directly.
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
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import actions.ClickHandler;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.ixriro.recharge.R;

import java.util.Date;
import java.util.Locale;

import androidx.fragment.app.Fragment;

import app.calc.DateSelectionCallback;


public class DateOffsetDialogFragment extends Fragment {
    /**
     * Today at UTC midnight in milliseconds, as the date picker uses; it is shown in UTC.
     */
    public final Date baseDate = new Date(MaterialDatePicker.todayInUtcMilliseconds());
    /**
     * The offsets hold the numbers as typed, and addMode decides whether updateDateLabel adds or
     * subtracts them. A day offset of 5 means five days later in add mode and five days earlier
     * otherwise.
     */
    public int dayOffset = 0;
    public int monthOffset = 0;
    public int yearOffset = 0;
    public boolean addMode = true;
    public Button openPickerButton;
    public TextView dateLabel;
    public RadioButton addRadio;
    public RadioButton subtractRadio;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_date_offset, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
        builder.setTitleText("");
        builder.setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR);
        builder.setNegativeButtonText(android.R.string.cancel);
        builder.setSelection(MaterialDatePicker.todayInUtcMilliseconds());
        MaterialDatePicker picker = builder.build();
        // The picker's confirmed selection goes to a DateSelectionCallback, and the start button
        // opens the picker through a ClickHandler.
        DateSelectionCallback listener = new DateSelectionCallback(2, this);
        picker.addOnPositiveButtonClickListener(listener);
        this.openPickerButton = view.findViewById(R.id.start_button);
        this.openPickerButton.setOnClickListener(new ClickHandler(this, 3, picker));
        this.dateLabel = view.findViewById(R.id.date_label);
        this.subtractRadio = view.findViewById(R.id.subtract_radio);
        this.addRadio = view.findViewById(R.id.add_radio);
        EditText dayField = view.findViewById(R.id.day_offset);
        EditText monthField = view.findViewById(R.id.month_offset);
        EditText yearField = view.findViewById(R.id.year_offset);
        // The index given to each watcher picks the offset it writes: 0 is days, 1 months and 2
        // years.
        dayField.addTextChangedListener(new DayOffsetWatcher(this, 0));
        monthField.addTextChangedListener(new DayOffsetWatcher(this, 1));
        yearField.addTextChangedListener(new DayOffsetWatcher(this, 2));
        // Index 0 switches to adding and 1 to subtracting.
        this.addRadio.setOnClickListener(new ModeClickListener(this, 0));
        this.subtractRadio.setOnClickListener(new ModeClickListener(this, 1));
        view.findViewById(R.id.clear_offset).setOnClickListener(new ClearFieldsListener(this, yearField, monthField, dayField));
        // Formatting with a GMT calendar keeps the UTC-midnight base date on its own day. In a
        // zone five hours behind UTC, the same instant would otherwise show as 19:00 on the
        // previous day.
        this.openPickerButton.setText(DateFormat.getDateInstance(Calendar.getInstance(TimeZone.GMT_ZONE), DateFormat.SHORT, Locale.getDefault()).format(this.baseDate));
    }

    public final void updateDateLabel() {
        Calendar calendar;
        try {
            // The base date is a UTC midnight, so the day is counted and shown in UTC.
            calendar = Calendar.getInstance(TimeZone.GMT_ZONE);
            calendar.setTime(this.baseDate);
            // Days, then months, then years are added, and the order can change the result. Start
            // from the 30th of a 31-day month and add one day and one month. The day step reaches
            // the 31st, and the month step then pins to the shorter next month's last day. Adding
            // the month first would land one day later.
            calendar.add(Calendar.DAY_OF_YEAR, this.addMode ? this.dayOffset : -this.dayOffset);
            calendar.add(Calendar.MONTH, this.addMode ? this.monthOffset : -this.monthOffset);
            calendar.add(Calendar.YEAR, this.addMode ? this.yearOffset : -this.yearOffset);
            this.dateLabel.setText(DateFormat.getDateInstance(calendar, DateFormat.SHORT, Locale.getDefault()).format(calendar.getTime()));
        } catch (Exception e) {
            this.dateLabel.setText("");
        }
    }
}
