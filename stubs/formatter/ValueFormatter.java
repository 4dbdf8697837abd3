// Stand-in for MPAndroidChart's ValueFormatter (the chart library is not served): turns a slice value into its label.
package formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
