/*
 * Formats chart value labels. Each float is turned into its decimal string and passed through
 * NumberFormatter, and every formatKind takes that same path.
 */
package app.calc;

import formatter.ValueFormatter;

import util.NumberFormatter;

public final class FloatLabelFormatter extends ValueFormatter {
    /**
     * Chooses a branch; the chart fragment uses kind 0.
     */
    public final int formatKind;

    public FloatLabelFormatter(int formatKind) {
        this.formatKind = formatKind;
    }

    @Override
    public final String getFormattedValue(float value) {
        switch (this.formatKind) {
            case 0:
                return String.valueOf(NumberFormatter.format(String.valueOf(value)));
            case 1:
                return String.valueOf(NumberFormatter.format(String.valueOf(value)));
            default:
                return String.valueOf(NumberFormatter.format(String.valueOf(value)));
        }
    }
}
