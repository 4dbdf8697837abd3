/*
 * Holds two shared DecimalFormat instances that use Locale.ROOT symbols, so the decimal separator
 * is a dot on every device.
 */
package app.parcel;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class Formats {
    public static final DecimalFormat sixDigitFormat;
    public static final DecimalFormat truncatingFormat;

    static {
        Locale locale = Locale.ROOT;
        // Always prints six decimals and no leading zero, so 0.5 becomes ".500000".
        sixDigitFormat = new DecimalFormat(".000000", DecimalFormatSymbols.getInstance(locale));
        DecimalFormat decimalFormat = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(locale));
        truncatingFormat = decimalFormat;
        // DOWN truncates instead of rounding, so 2.679 becomes "2.67".
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
    }
}
