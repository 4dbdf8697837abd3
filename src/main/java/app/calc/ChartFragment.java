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

import java.util.ArrayList;
import java.util.Objects;

import androidx.fragment.app.Fragment;

import app.editor.EditorActionListener;

import util.NumberFormatter;

import palette.ChartColors;

/**
 * Listens to its own three inputs, so every edit recomputes the chart.
 */
public class ChartFragment extends Fragment implements TextWatcher {
    public LayoutBinding binding;
    public int compoundIndex;
    public TextInputEditText principalInput;
    public TextInputEditText rateInput;
    public TextInputEditText termInput;

    @Override
    public final void onDestroyView() {
        // Listeners are removed so edits after the view is gone no longer reach updateChart.
        super.onDestroyView();
        this.principalInput.removeTextChangedListener(this);
        this.rateInput.removeTextChangedListener(this);
        this.termInput.removeTextChangedListener(this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        int i = 2131492936;

        View view = layoutInflater.inflate(i, viewGroup, false);
            
        int i4 = 2131296585;
        // i4 always holds the ID being looked up, so the exception below names the view that was
        // missing.
        TextInputEditText textInputEditText = (TextInputEditText) view.findViewById(i4);
        
        if (textInputEditText != null) {
            i4 = 2131296586;
            TextInputEditText textInputEditText2 = (TextInputEditText) view.findViewById(i4);
            if (textInputEditText2 != null) {
                i4 = 2131296587;
                TextInputEditText textInputEditText3 = (TextInputEditText) view.findViewById(i4);
                if (textInputEditText3 != null) {
                    i4 = 2131296889;
                    PieChart pieChart = (PieChart) view.findViewById(i4);
                    if (pieChart != null) {
                        i4 = 2131296979;
                        Spinner spinner = (Spinner) view.findViewById(i4);
                        if (spinner != null) {
                            ScrollView scrollView = (ScrollView) view;
                            this.binding = new LayoutBinding(scrollView, textInputEditText, textInputEditText2, textInputEditText3, pieChart, spinner);
                            return scrollView;
                        }
                    }
                }
            }
        }
        // Reached only when one required view lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i4)));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Relies on onCreateView having set binding first.
        this.principalInput = (TextInputEditText) this.binding.principalField;
        this.rateInput = (TextInputEditText) this.binding.rateField;
        this.termInput = (TextInputEditText) this.binding.termField;
        this.termInput.setOnEditorActionListener(new EditorActionListener(3, this));
        this.termInput.addTextChangedListener(this);
        this.principalInput.addTextChangedListener(this);
        this.rateInput.addTextChangedListener(this);
        Spinner spinner = (Spinner) this.binding.spinnerView;
        // The order of these five labels must match updateChart: positions 0 to 3 are compounding
        // choices, 4 is simple interest.
        String[] strArr = {getString(2131886406), getString(2131886516), getString(2131886259), getString(2131886607), getString(2131886229)};
        ArrayAdapter arrayAdapter = new ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, strArr);
        arrayAdapter.setDropDownViewResource(2131493057);
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(new ItemSelectedListener(0, this));
    }

    /**
     * Throws NumberFormatException on an empty or non-numeric input; both callers catch it.
     */
    public final void updateChart() {
        double dollars = 0.0d;
        Editable text = this.principalInput.getText();
        Objects.requireNonNull(text);
        double parseDouble = Double.parseDouble(text.toString());
        Editable text2 = this.rateInput.getText();
        Objects.requireNonNull(text2);
        double parseDouble2 = Double.parseDouble(text2.toString());
        Editable text3 = this.termInput.getText();
        Objects.requireNonNull(text3);
        int parseInt = Integer.parseInt(text3.toString());
        int i = this.compoundIndex;
        // Compounding periods per year for the selected option
        int i2 = i != 0 ? i != 1 ? i != 2 ? i != 3 ? 0 : 1 : 2 : 4 : 12;
        if (i == 4) {
            // Simple interest
            dollars = (parseDouble2 / 100.0d) * parseDouble * (parseInt / 12.0d);
        } else {
            int i3 = i2;
            // The term is in months, so years are months / 12, e.g. 1000 at 12, monthly, 12 months
            // gives 1000 × 1.01^12 − 1000 ≈ 126.83.
            dollars = Math.pow(1.0d + ((parseDouble2 / 100.0d) / i3), (parseInt / 12.0d) * i3) * parseDouble - parseDouble;
        }
        double d = parseDouble;
        double d2 = d + dollars;
        // Float values for the chart come through their decimal strings.
        float parseFloat = Float.parseFloat(String.valueOf(dollars));
        float parseFloat2 = Float.parseFloat(String.valueOf(d));
        ArrayList arrayList = new ArrayList<>();
        // Two slices, interest then principal; their sum is shown in the centre.
        arrayList.add(new SliceEntry(parseFloat, getString(2131886586)));
        arrayList.add(new SliceEntry(parseFloat2, getString(2131886508)));
        SliceDataSet dataSet = new SliceDataSet(arrayList);
        dataSet.setColors(ChartColors.DEFAULT_COLORS);
        ChartValues chartData = new SliceData(dataSet);
        chartData.notifyDataChanged();
        chartData.setValueFormatter(new FloatLabelFormatter(0));
        PieChart pieChart = (PieChart) this.binding.chartView;
        // 0 is View.VISIBLE.
        pieChart.setVisibility(0);
        pieChart.setData(chartData);
        pieChart.setCenterText(getString(2131886539) + " " + NumberFormatter.format(String.valueOf(d2)));
        pieChart.setCenterTextSize(22.0f);
        pieChart.getDescription().setEnabled(false);
        pieChart.getLegend().setEnabled(false);
        pieChart.invalidate();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Partly typed numbers throw; the exception is dropped so typing never crashes and the
        // last chart stays.
        try {
            updateChart();
        } catch (Exception unused) {
        }
    }
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
