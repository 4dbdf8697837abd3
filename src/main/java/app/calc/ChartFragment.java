/*
 * Shows a savings or loan breakdown as a pie chart. The principal, rate and term fields plus a
 * compounding spinner feed updateChart, which computes the interest and draws an interest slice
 * and a principal slice, with the total in the centre. onCreateView must run first, because it
 * builds the binding that onViewCreated reads to fetch the fields and attach this fragment as
 * their text watcher. Every text change, and every spinner choice made through
 * ItemSelectedListener (which writes compoundIndex), recomputes the whole chart. onDestroyView
 * detaches the watchers again.
 */
package app.calc;

import binding.LayoutBinding;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;
import android.widget.Spinner;

import chartdata.ChartValues;
import chartdata.SliceData;
import chartdata.SliceDataSet;
import chartdata.SliceEntry;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.textfield.TextInputEditText;
import com.ixriro.recharge.R;

import java.util.ArrayList;
import java.util.Objects;

import androidx.fragment.app.Fragment;

import app.editor.EditorActionListener;

import util.NumberFormatter;

import palette.ChartColors;

public class ChartFragment extends Fragment implements TextWatcher {
    public LayoutBinding binding;
    /**
     * Spinner position written by ItemSelectedListener kind 0: 0 monthly, 1 quarterly, 2
     * semiannually, 3 yearly, 4 simple interest, matching the label order built in onViewCreated.
     * It starts at 0 until a selection arrives.
     */
    public int compoundIndex;
    public TextInputEditText principalInput;
    public TextInputEditText rateInput;
    public TextInputEditText termInput;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detaching this fragment means later edits no longer call updateChart against the binding
        // of a destroyed view.
        this.principalInput.removeTextChangedListener(this);
        this.rateInput.removeTextChangedListener(this);
        this.termInput.removeTextChangedListener(this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        View view = layoutInflater.inflate(R.layout.fragment_chart, viewGroup, false);
            
        int viewId = R.id.principal_input;
        // viewId always holds the ID being looked up, so the exception below names the missing view.
        TextInputEditText principalField = view.findViewById(viewId);
        
        if (principalField != null) {
            viewId = R.id.rate_input;
            TextInputEditText rateField = view.findViewById(viewId);
            if (rateField != null) {
                viewId = R.id.term_input;
                TextInputEditText termField = view.findViewById(viewId);
                if (termField != null) {
                    viewId = R.id.compound_chart;
                    PieChart pieChart = view.findViewById(viewId);
                    if (pieChart != null) {
                        viewId = R.id.compound_spinner;
                        Spinner spinner = view.findViewById(viewId);
                        if (spinner != null) {
                            // The layout root must be a ScrollView, or the cast throws
                            // ClassCastException; that root is also the view returned for the
                            // fragment.
                            ScrollView scrollView = (ScrollView) view;
                            this.binding = new LayoutBinding(scrollView, principalField, rateField, termField, pieChart, spinner);
                            return scrollView;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        this.principalInput = (TextInputEditText) this.binding.principalField;
        this.rateInput = (TextInputEditText) this.binding.rateField;
        this.termInput = (TextInputEditText) this.binding.termField;
        this.termInput.setOnEditorActionListener(new EditorActionListener(3, this));
        this.termInput.addTextChangedListener(this);
        this.principalInput.addTextChangedListener(this);
        this.rateInput.addTextChangedListener(this);
        Spinner spinner = (Spinner) this.binding.spinnerView;
        // The order of these labels fixes what each compoundIndex means, so reordering them
        // changes which formula updateChart applies.
        String[] labels = {getString(R.string.compound_monthly), getString(R.string.compound_quarterly), getString(R.string.compound_semiannually), getString(R.string.compound_yearly), getString(R.string.simple_interest)};
        ArrayAdapter arrayAdapter = new ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, labels);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        spinner.setAdapter(arrayAdapter);
        // Kind 0 sends each selection to this fragment's compoundIndex and redraws the chart.
        spinner.setOnItemSelectedListener(new ItemSelectedListener(0, this));
    }

    /**
     * Reads all three fields, computes interest for the selected option and rebuilds the chart
     * data from scratch. An empty field makes parsing throw NumberFormatException, and so does a
     * term that is not a whole number of months, such as 12.5; both callers catch this, so the
     * previous chart stays on screen.
     */
    public final void updateChart() {
        double interest = 0.0d;
        Editable principalText = this.principalInput.getText();
        Objects.requireNonNull(principalText);
        double principal = Double.parseDouble(principalText.toString());
        Editable rateText = this.rateInput.getText();
        Objects.requireNonNull(rateText);
        double rate = Double.parseDouble(rateText.toString());
        Editable termText = this.termInput.getText();
        Objects.requireNonNull(termText);
        int months = Integer.parseInt(termText.toString());
        int option = this.compoundIndex;
        // Compounding periods per year for the selected option
        int periodsPerYear = option != 0 ? option != 1 ? option != 2 ? option != 3 ? 0 : 1 : 2 : 4 : 12;
        if (option == 4) {
            // Simple interest
            interest = (rate / 100.0d) * principal * (months / 12.0d);
        } else {
            // Compounds periodsPerYear times a year over months/12 years, and the real exponent
            // allows a fractional number of periods. Example: principal 1000, rate 12, 12 months,
            // monthly gives 1.01^12 × 1000 − 1000 ≈ 126.83.
            interest = Math.pow(1.0d + ((rate / 100.0d) / periodsPerYear), (months / 12.0d) * periodsPerYear) * principal - principal;
        }
        double total = principal + interest;
        // Both doubles become floats through their decimal strings, because the slice entries take
        // float values.
        float interestValue = Float.parseFloat(String.valueOf(interest));
        float principalValue = Float.parseFloat(String.valueOf(principal));
        ArrayList entries = new ArrayList<>();
        entries.add(new SliceEntry(interestValue, getString(R.string.chart_interest)));
        entries.add(new SliceEntry(principalValue, getString(R.string.chart_principal)));
        SliceDataSet dataSet = new SliceDataSet(entries);
        dataSet.setColors(ChartColors.DEFAULT_COLORS);
        ChartValues chartData = new SliceData(dataSet);
        chartData.notifyDataChanged();
        chartData.setValueFormatter(new FloatLabelFormatter(0));
        PieChart pieChart = (PieChart) this.binding.chartView;
        pieChart.setVisibility(View.VISIBLE);
        pieChart.setData(chartData);
        // The centre shows principal plus interest, formatted by NumberFormatter from its decimal
        // string.
        pieChart.setCenterText(getString(R.string.chart_total) + " " + NumberFormatter.format(String.valueOf(total)));
        pieChart.setCenterTextSize(22.0f);
        pieChart.getDescription().setEnabled(false);
        pieChart.getLegend().setEnabled(false);
        pieChart.invalidate();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Any exception from half-typed input is dropped, which leaves the last drawn chart in
        // place.
        try {
            updateChart();
        } catch (Exception unused) {
        }
    }
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
