/*
 * Works out a fixed monthly loan payment from a principal, an annual percent rate and a whole
 * number of years. It draws total interest against total repayment as a pie chart, with the
 * monthly payment in the centre. Each of the three fields has this fragment as its TextWatcher, so
 * any edit reruns updateChart, and afterTextChanged drops the exceptions caused by incomplete
 * input. onCreateView checks the required views and keeps the chart in binding, which updateChart
 * later draws into.
 */
package app.calc;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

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

public class LoanFragment extends Fragment implements TextWatcher {

    public TextInputEditText totalAmountInput, interestInput, yearsInput;
    public ChartBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loan, container, false);
        // verify that every required child view exists before creating the binding
        int viewId = R.id.percent_interest_input;
        // viewId is set to each view just before it is checked, so the exception below names the
        // first one missing.
        if (((TextInputEditText) view.findViewById(R.id.percent_interest_input)) != null) {

            viewId = R.id.total_amount_input;
            if (((TextInputEditText) view.findViewById(R.id.total_amount_input)) != null) {

                viewId = R.id.total_years_input;
                if (((TextInputEditText) view.findViewById(R.id.total_years_input)) != null) {

                    viewId = R.id.chart;
                    PieChart chartView = (PieChart) view.findViewById(R.id.chart);
                    if (chartView != null) {
                        binding = new ChartBinding((ScrollView) view, chartView);
                        // The root is returned as a ScrollView, so the layout's root must be one.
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
        // Removes the same three watchers added at the end of onViewCreated.
        yearsInput.removeTextChangedListener(this);
        totalAmountInput.removeTextChangedListener(this);
        interestInput.removeTextChangedListener(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInst) {
        totalAmountInput = view.findViewById(R.id.total_amount_input);
        interestInput = view.findViewById(R.id.percent_interest_input);
        yearsInput = view.findViewById(R.id.total_years_input);

        yearsInput.setOnEditorActionListener(new EditorActionListener(5, this));
        totalAmountInput.addTextChangedListener(this);
        interestInput.addTextChangedListener(this);
        yearsInput.addTextChangedListener(this);
    }

    public final void updateChart() {
        // All three fields must parse; an empty field, a non-numeric amount or rate, or a years
        // value that is not a whole number throws NumberFormatException out of this method.
        double principal = Double.parseDouble(Objects.requireNonNull(totalAmountInput.getText()).toString());
        // The rate is entered as a percent, so 12 becomes 0.12.
        double annualInterestRate = Double.parseDouble(Objects.requireNonNull(interestInput.getText()).toString()) / 100.0;
        int years = Integer.parseInt(Objects.requireNonNull(yearsInput.getText()).toString());

        // annuity payment per period
        double monthlyInterestRate = annualInterestRate / 12.0;
        // one payment a month. Example: 1200 at 12% over 1 year gives rate
        // 0.01 and a payment of about 106.62. A 0% rate pays the principal in equal parts.
        double loanAmount = monthlyInterestRate == 0 ? principal / (years * 12)
                : principal * monthlyInterestRate / (1.0 - Math.pow(1.0 + monthlyInterestRate, -years * 12));
        // Continuing the example below the formula, twelve payments of about 106.62 total about
        // 1279.42, leaving about 79.42 of interest.
        double totalPayment = loanAmount * years * 12;
        double totalInterest = totalPayment - principal;

        // Each double goes through its text form and Float.parseFloat, giving the nearest float
        // for the chart entries.
        float totalInterestFloat = Float.parseFloat(String.valueOf(totalInterest));
        float totalPaymentFloat = Float.parseFloat(String.valueOf(totalPayment));

        List<SliceEntry> entries = new ArrayList<>();
        entries.add(new SliceEntry(totalInterestFloat, getString(R.string.total_interest)));
        // The second slice is the whole repayment, which already includes the interest in the
        // first slice, so the pie compares interest with the total paid rather than splitting it.
        entries.add(new SliceEntry(totalPaymentFloat, getString(R.string.total_amount)));

        SliceDataSet dataSet = new SliceDataSet(entries);
        dataSet.setColors(ChartColors.DEFAULT_COLORS);

        ChartValues data = new SliceData(dataSet);
        data.notifyDataChanged();
        data.setValueFormatter(new FloatLabelFormatter(1));

        PieChart chart = binding.chart;
        chart.setVisibility(View.VISIBLE);
        chart.setData(data);
        chart.setCenterText(getString(R.string.monthly_payment) + " "
                + NumberFormatter.format(String.valueOf(loanAmount)));
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.invalidate();
    }

    @Override
    public final void beforeTextChanged(CharSequence seq, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence seq, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        try {
            // Unlike InterestFragment, failures here are swallowed with no toast, so invalid input
            // leaves the chart as it was.
            updateChart();
        } catch (Exception ignored) {
        }
    }
}
