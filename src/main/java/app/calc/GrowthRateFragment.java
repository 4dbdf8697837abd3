/*
 * Computes growth between two values entered for two dates: the absolute difference, the total
 * percent growth, and that growth compounded to an annual rate. Both value fields and both date
 * buttons share this fragment as their TextWatcher, so any edit or date change reruns
 * updateResults. Parse failures from incomplete input are swallowed in afterTextChanged. Two date
 * pickers, both preset to today, report picks through DateSelectionCallback, with index 0 paired
 * with the start picker and 1 with the end picker.
 */
package app.calc;

import android.icu.text.DateFormat;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import actions.ClickHandler;
import app.editor.EditorActionListener;
import androidx.fragment.app.Fragment;
import com.ixriro.recharge.R;
import util.NumberFormatter;

public class GrowthRateFragment extends Fragment implements TextWatcher {

    /**
     * Both dates start at the moment of construction and are shown on the date buttons in
     * onViewCreated.
     */
    public Date startDate;
    public Date endDate;
    public TextInputEditText startValueInput, endValueInput;
    public Button startDateButton, endDateButton;
    public TextView differenceText, percentGrowthText, annualGrowthText;

    public GrowthRateFragment() {
        this.startDate = new Date();
        this.endDate = new Date();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_growth_rate, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detaches every watcher added in onViewCreated, including the date buttons, so later text changes
        // stop calling updateResults.
        startValueInput.removeTextChangedListener(this);
        endValueInput.removeTextChangedListener(this);
        startDateButton.removeTextChangedListener(this);
        endDateButton.removeTextChangedListener(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInst) {
        startValueInput = view.findViewById(R.id.input_start_value);
        endValueInput = view.findViewById(R.id.input_end_value);
        endValueInput.setOnEditorActionListener(new EditorActionListener(4, this));
        startValueInput.addTextChangedListener(this);
        endValueInput.addTextChangedListener(this);

        Calendar calendar = Calendar.getInstance();

        MaterialDatePicker.Builder<Long> startBuilder = MaterialDatePicker.Builder.datePicker();
        startBuilder.setTitleText("");
        startBuilder.setNegativeButtonText(android.R.string.cancel);
        startBuilder.setSelection(calendar.getTimeInMillis());

        MaterialDatePicker<Long> startPicker = startBuilder.build();
        startPicker.addOnPositiveButtonClickListener(new DateSelectionCallback(0, this));

        MaterialDatePicker.Builder<Long> endBuilder = MaterialDatePicker.Builder.datePicker();
        endBuilder.setTitleText("");
        endBuilder.setNegativeButtonText(android.R.string.cancel);
        endBuilder.setSelection(calendar.getTimeInMillis());

        MaterialDatePicker<Long> endPicker = endBuilder.build();
        endPicker.addOnPositiveButtonClickListener(new DateSelectionCallback(1, this));

        startDateButton = view.findViewById(R.id.start_date);
        endDateButton = view.findViewById(R.id.end_date);

        // Watching the date buttons makes any change to their text, including the setText calls
        // below, rerun updateResults; while the value fields are still empty, that run fails to
        // parse and the failure is swallowed.
        startDateButton.addTextChangedListener(this);
        endDateButton.addTextChangedListener(this);

        startDateButton.setOnClickListener(new DatePickerClickListener(this, startPicker, 0));
        endDateButton.setOnClickListener(new DatePickerClickListener(this, endPicker, 1));

        // Dates are formatted in the device locale's short style.
        startDateButton.setText(DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(startDate));
        endDateButton.setText(DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(endDate));

        differenceText = view.findViewById(R.id.difference);
        percentGrowthText = view.findViewById(R.id.percent_growth_rate);
        annualGrowthText = view.findViewById(R.id.annual_growth_rate);

        view.findViewById(R.id.calculate_growth_rate_button).setOnClickListener(new ClickHandler(this, 1, view));
    }

    /**
     * Both values are parsed before the date check, so an empty or non-numeric field throws
     * NumberFormatException here and leaves the previous results on screen.
     */
    public final void updateResults() {
        double startValue = Double.parseDouble(Objects.requireNonNull(startValueInput.getText()).toString());
        double endValue = Double.parseDouble(Objects.requireNonNull(endValueInput.getText()).toString());

        // Equal dates stop here, before a zero-day span reaches the division below.
        if (startDate.compareTo(endDate) == 0) {
            return;
        }

        // The dates are put in order so the span is never negative, whichever button holds the
        // earlier one.
        Date startingDate = startDate.after(endDate) ? endDate : startDate;
        Date endingDate = startDate.after(endDate) ? startDate : endDate;

        try {
            long diffInMillis = endingDate.getTime() - startingDate.getTime();
            String formattedDifference
                    = NumberFormatter.format(String.valueOf(endValue - startValue));

            double percentGrowthRate = (endValue - startValue) / startValue * 100.0;

            // The day count is truncated to whole days, and years holds 365 divided by it.
            // Example: start 100, end 121 and 730 days give years 0.5 and growthRateDecimal 1.21;
            // 1.21^0.5 is 1.1, so the annual rate reads 10.00% and the percent growth 21.00%.
            double days = TimeUnit.MILLISECONDS.toDays(diffInMillis);
            double years = 365.0 / days;
            double growthRateDecimal = endValue / startValue;

            // growth rate compounded to a 365-day year
            double annualGrowthRate = (Math.pow(growthRateDecimal, years) - 1.0) * 100.0;

            differenceText.setText(getString(R.string.difference) + " " + formattedDifference);
            percentGrowthText.setText(getString(R.string.percent_growth_rate) + " "
                    + String.format(Locale.getDefault(), "%.2f%%", percentGrowthRate));
            annualGrowthText.setText(getString(R.string.annual_growth_rate) + " "
                    + String.format(Locale.getDefault(), "%.2f%%", annualGrowthRate));

        } catch (Exception ignored) {
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence seq, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence seq, int start, int before, int count) {
    }

    /**
     * Any exception from updateResults, such as from parsing a half-typed value like "-", is
     * dropped here, so typing leaves the old results in place.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        try {
            updateResults();
        } catch (Exception ignored) {
        }
    }
}
