// Stand-in for MPAndroidChart's ColorTemplate (the chart library is not served): the slice colours.
package palette;

public final class ChartColors {
    public static final int[] DEFAULT_COLORS = {0xFF2ECC71, 0xFFF1C40F, 0xFFE74C3C, 0xFF3498DB};
}
