// Stand-in for MPAndroidChart's PieDataSet (the chart library is not served): the slices and their colours.
package chartdata;

import java.util.ArrayList;
import java.util.List;

import palette.ChartColors;

public class SliceDataSet {
    private final List<SliceEntry> entries;
    private int[] colors = ChartColors.DEFAULT_COLORS;

    public SliceDataSet(List<SliceEntry> entries) {
        // Copies the list; MPAndroidChart's DataSet keeps and sees the caller's own list.
        this.entries = new ArrayList<>(entries);
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    /** The colour of slice i; the colours repeat when there are more slices. */
    public int getColor(int i) {
        return colors[i % colors.length];
    }

    public int getEntryCount() {
        return entries.size();
    }

    public SliceEntry getEntryForIndex(int i) {
        return entries.get(i);
    }
}
