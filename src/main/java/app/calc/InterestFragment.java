/*
 * Splits an amount into interest and net parts for a given rate and shows them as a two-slice pie
 * chart with the total in its centre. The inclusive checkbox decides whether the entered amount
 * already contains the interest or has it added on top. Edits to either field rerun updateChart
 * through this fragment's TextWatcher, and toggling the checkbox does the same through
 * CheckChangeHandler mode 0. onCreateView must run first, since updateChart draws into the chart
 * held by binding.
 */
package app.calc;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.databinding.ChartBinding;
import app.editor.EditorActionListener;
import chartdata.ChartValues;
import chartdata.SliceData;
import chartdata.SliceDataSet;
import chartdata.SliceEntry;
import com.ixriro.recharge.R;
import palette.ChartColors;
import util.NumberFormatter;

public class InterestFragment extends Fragment implements TextWatcher {

    public TextInputEditText amountInput, rateInput;
    public CheckBox inclusiveCheckBox;
    public ChartBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_interest, container, false);
        // verify that every required child view exists before creating the binding
        int viewId = R.id.checkbox;
        // viewId is set to each view just before it is checked, so the exception below names the
        // first one missing.
        if (((CheckBox) view.findViewById(R.id.checkbox)) != null) {

            viewId = R.id.principal_amount;
            if (((TextInputEditText) view.findViewById(R.id.principal_amount)) != null) {

                viewId = R.id.interest_rate;
                if (((TextInputEditText) view.findViewById(R.id.interest_rate)) != null) {

                    viewId = R.id.chart;
                    PieChart chartView = (PieChart) view.findViewById(R.id.chart);
                    if (chartView != null) {
                        binding = new ChartBinding((ScrollView) view, chartView);
                        // The root view is cast to ScrollView, so the layout's root must be one.
                        return (ScrollView) view;
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        amountInput.removeTextChangedListener(this);
        rateInput.removeTextChangedListener(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInst) {
        amountInput = view.findViewById(R.id.principal_amount);
        rateInput = view.findViewById(R.id.interest_rate);
        amountInput.addTextChangedListener(this);
        rateInput.addTextChangedListener(this);

        rateInput.setOnEditorActionListener(new EditorActionListener(6, this));

        inclusiveCheckBox = view.findViewById(R.id.checkbox);
        inclusiveCheckBox.setOnCheckedChangeListener(new CheckChangeHandler(0, this));
    }

    public final void updateChart() {
        String principalAmount = Objects.requireNonNull(amountInput.getText()).toString();
        String interestRate = Objects.requireNonNull(rateInput.getText()).toString();

        // Blank fields return quietly, so clearing a field neither shows a toast nor changes the
        // chart.
        if (principalAmount.isEmpty() || interestRate.isEmpty()) {
            return;
        }

        try {
            double amount = Double.parseDouble(amountInput.getText().toString());
            double rate = Double.parseDouble(rateInput.getText().toString());

            double interest;
            double totalAmount;
            
            // The checkbox is read on every run, so its toggle listener only has to call
            // updateChart.
            if (inclusiveCheckBox.isChecked()) {
                // the entered amount already contains the interest
                double net = amount / (1.0 + rate / 100.0);
                // Example: amount 110 at 10% gives net 100 and interest 10, with the total staying
                // 110; amount then holds the net, so the second slice shows it.
                interest = amount - net;
                totalAmount = amount;
                amount = net;
            } else {
                // Example: amount 100 at 10% gives interest 10 and a total of 110, while amount
                // stays 100 for the net slice.
                interest = amount * rate/ 100.0;
                totalAmount = amount + interest;
            }
            
            float firstValue = (float) interest;
            float secondValue = (float) amount;

            // The first slice is the interest and the second the net amount, so together they make
            // up the total shown in the centre.
            List<SliceEntry> entries = new ArrayList<>();
            entries.add(new SliceEntry(firstValue, getString(R.string.interest)));
            entries.add(new SliceEntry(secondValue, getString(R.string.net)));

            SliceDataSet dataSet = new SliceDataSet(entries);
            dataSet.setColors(ChartColors.DEFAULT_COLORS);

            ChartValues data = new SliceData(dataSet);
            data.notifyDataChanged();
            data.setValueFormatter(new FloatLabelFormatter(2));

            PieChart chart = binding.chart;
            chart.setVisibility(View.VISIBLE);
            chart.setData(data);
            chart.setCenterText(getString(R.string.total) + " "
                    + NumberFormatter.format(String.valueOf(totalAmount)));
            chart.getDescription().setEnabled(false);
            chart.getLegend().setEnabled(false);
            chart.invalidate();
        } catch (NumberFormatException ignored) {
            // Text that is not blank yet not a number, such as "." or "-", shows a short toast
            // instead of throwing; afterTextChanged relies on this, as it has no catch of its own.
            Toast.makeText(getContext(), getString(R.string.invalid_value), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence seq, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence seq, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        updateChart();
    }
}
