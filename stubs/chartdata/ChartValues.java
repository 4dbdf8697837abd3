// Stand-in for MPAndroidChart's ChartData (the chart library is not served): a data set with its value formatter.
package chartdata;

import formatter.ValueFormatter;

public class ChartValues {
    protected final SliceDataSet dataSet;
    private ValueFormatter valueFormatter = new ValueFormatter() { };
    private float sum;

    public ChartValues(SliceDataSet dataSet) {
        this.dataSet = dataSet;
        notifyDataChanged();
    }

    /** Recomputes the total of the slice values. */
    public void notifyDataChanged() {
        sum = 0f;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            sum += dataSet.getEntryForIndex(i).getValue();
        }
    }

    public float getYValueSum() {
        return sum;
    }

    public SliceDataSet getDataSet() {
        return dataSet;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
