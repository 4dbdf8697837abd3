/*
 * Groups the views of the interest screen, each set once by the constructor: three text fields, a
 * pie chart and a spinner under a scrolling root.
 */
package binding;

import android.widget.ScrollView;
import android.widget.Spinner;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.textfield.TextInputEditText;

/** The views of the compound interest layout. */
public final class LayoutBinding {
    public final ScrollView root;
    /**
     * Principal, rate and term, in the order the constructor takes them.
     */
    public final TextInputEditText principalField, rateField, termField;
    public final PieChart chartView;
    public final Spinner spinnerView;

    public LayoutBinding(ScrollView root, TextInputEditText principalField, TextInputEditText rateField,
            TextInputEditText termField, PieChart chartView, Spinner spinnerView) {
        this.root = root;
        this.principalField = principalField;
        this.rateField = rateField;
        this.termField = termField;
        this.chartView = chartView;
        this.spinnerView = spinnerView;
    }
}
