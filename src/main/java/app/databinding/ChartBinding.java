/*
 * Holds a layout's root ScrollView and its PieChart, both set once by the constructor.
 */
package app.databinding;

import android.widget.ScrollView;

import com.github.mikephil.charting.charts.PieChart;

/** The views of the interest and loan layouts: the scrolling root and its chart. */
public final class ChartBinding {
    public final ScrollView root;
    public final PieChart chart;

    public ChartBinding(ScrollView root, PieChart chart) {
        this.root = root;
        this.chart = chart;
    }
}
