// Stand-in for MPAndroidChart's PieData (the chart library is not served): the data of a pie chart.
package chartdata;

public class SliceData extends ChartValues {
    public SliceData(SliceDataSet dataSet) {
        super(dataSet);
    }
}
