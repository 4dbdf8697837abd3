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

import java.util.Date;
import java.util.Locale;

import androidx.fragment.app.Fragment;

import app.calc.DateSelectionCallback;


/**
 * Shows the base date shifted by the entered day, month and year offsets, added or subtracted.
 */
public class DateOffsetDialogFragment extends Fragment {
    /**
     * Today at UTC midnight in milliseconds, as the date picker uses; it is shown in UTC.
     */
    public final Date baseDate = new Date(MaterialDatePicker.todayInUtcMilliseconds());
    public int dayOffset = 0;
    public int monthOffset = 0;
    public int yearOffset = 0;
    /**
     * Starts in add mode; the radio listeners flip this.
     */
    public boolean addMode = true;
    public Button openPickerButton;
    public TextView dateLabel;
    public RadioButton addRadio;
    public RadioButton subtractRadio;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131492939, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        MaterialDatePicker.Builder<Long> h = MaterialDatePicker.Builder.datePicker();
        h.setTitleText("");
        h.setInputMode(0);
        h.setNegativeButtonText(android.R.string.cancel);
        h.setSelection(MaterialDatePicker.todayInUtcMilliseconds());
        MaterialDatePicker picker = h.build();
        DateSelectionCallback listener = new DateSelectionCallback(2, this);
        picker.addOnPositiveButtonClickListener(listener);
        this.openPickerButton = view.findViewById(2131296447);
        this.openPickerButton.setOnClickListener(new ClickHandler(this, 3, picker));
        this.dateLabel = view.findViewById(2131297045);
        this.subtractRadio = view.findViewById(2131296905);
        this.addRadio = view.findViewById(2131296904);
        EditText dayOffset = (EditText) view.findViewById(2131296589);
        EditText monthOffset = (EditText) view.findViewById(2131296590);
        EditText yearOffset = (EditText) view.findViewById(2131296593);
        // Each watcher has its own field index, which tells it which offset to write.
        dayOffset.addTextChangedListener(new DayOffsetWatcher(this, 0));
        monthOffset.addTextChangedListener(new DayOffsetWatcher(this, 1));
        yearOffset.addTextChangedListener(new DayOffsetWatcher(this, 2));
        this.addRadio.setOnClickListener(new ModeClickListener(this, 0));
        this.subtractRadio.setOnClickListener(new ModeClickListener(this, 1));
        view.findViewById(2131296431).setOnClickListener(new ClearFieldsListener(this, yearOffset, monthOffset, dayOffset));
        this.openPickerButton.setText(DateFormat.getDateInstance(Calendar.getInstance(TimeZone.GMT_ZONE), 3, Locale.getDefault()).format(this.baseDate));
    }

    /**
     * The offsets are applied in a fixed order: days, then months, then years.
     */
    public final void updateDateLabel() {
        Calendar calendar;
        try {
            // The base date is a UTC midnight, so the day is counted and shown in UTC.
            calendar = Calendar.getInstance(TimeZone.GMT_ZONE);
            calendar.setTime(this.baseDate);
            // Subtract mode negates each offset; for example, a day offset of 5 becomes -5.
            calendar.add(6, this.addMode ? this.dayOffset : -this.dayOffset);
            calendar.add(2, this.addMode ? this.monthOffset : -this.monthOffset);
            calendar.add(1, this.addMode ? this.yearOffset : -this.yearOffset);
            this.dateLabel.setText(DateFormat.getDateInstance(calendar, 3, Locale.getDefault()).format(calendar.getTime()));
        } catch (Exception e) {
            this.dateLabel.setText("");
        }
    }
}
