/*
 * String helpers for calculator text: token checks, dropping trailing zeros, rounding and
 * thousands grouping of results, grouping of typed input, base conversion and coordinate text.
 * format calls normalizeResult, which calls normalize, so all three drop zeros the same way.
 * Rounding and grouping are fixed: half-up to 10 places, a comma every three whole digits and a
 * point before the fraction, whatever the locale.
 */
package util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Number text helpers shared by the calculator and the tool screens. */
public final class NumberFormatter {

    /** Digits only, as in a digit key's label or one character of an expression. */
    public static boolean isNumber(String text) {
        // Null gives false, and a sign, point or space anywhere fails the match, so "-3" and "2.5"
        // both give false.
        return text != null && text.matches("\\d+");
    }

    /** The binary operators of an expression. */
    public static boolean isOperator(String text) {
        // Multiply and divide are the Unicode × and ÷ characters, not * and /.
        return "+".equals(text) || "-".equals(text) || "\u00d7".equals(text) || "\u00f7".equals(text) || "^".equals(text);
    }

    /** Drops trailing fraction zeros and a bare point: "3.000" gives "3", "2.50" gives "2.5". */
    public static String normalize(String text) {
        if (text.contains(".")) {
            // Runs only when there is a point, so "100" keeps its zeros while "1.500" becomes
            // "1.5".
            text = text.replaceAll("0+$", "");
            if (text.endsWith(".")) {
                // A fraction made only of zeros leaves a bare point: "3.000" becomes "3." and then
                // "3".
                text = text.substring(0, text.length() - 1);
            }
        }
        return text;
    }

    /** normalize, and a rounded "-0" shows as "0". */
    public static String normalizeResult(String text) {
        text = normalize(text);
        // The text of a negative zero double, "-0.0", normalizes to "-0" and is shown as "0".
        return "-0".equals(text) ? "0" : text;
    }

    /**
     * Plain notation rounded half-up to at most 10 decimal places without trailing zeros, the whole
     * part grouped by thousands: "12345.50" gives "12,345.5". Text that is no number, such as "NaN"
     * or "Infinity", throws NumberFormatException.
     */
    public static String format(String text) {
        // Trimmed and parsed exactly, so "1e3" is read as 1000. setScale then rounds to 10 places
        // before zeros are dropped: "2.00000000005" becomes "2.0000000001".
        String plain = normalizeResult(new BigDecimal(text.trim()).setScale(10, RoundingMode.HALF_UP).toPlainString());
        // The sign is split off so grouping counts only digits: "-1234" is grouped as "1,234" and
        // the "-" is put back in front.
        String sign = plain.startsWith("-") ? "-" : "";
        String digits = sign.isEmpty() ? plain : plain.substring(1);
        int point = digits.indexOf('.');
        String whole = point < 0 ? digits : digits.substring(0, point);
        StringBuilder grouped = new StringBuilder(whole);
        // Inserts from the right every three digits and stops before index 0, so there is never a
        // leading comma: "1234567" gets commas at 4 and then 1, giving "1,234,567".
        for (int i = whole.length() - 3; i > 0; i -= 3) {
            grouped.insert(i, ',');
        }
        // The fraction, point included, is appended unchanged.
        return sign + grouped + (point < 0 ? "" : digits.substring(point));
    }

    /** Typed number text with its whole part grouped by thousands, the rest kept as typed: "-1005.20" gives "-1,005.20". */
    public static String formatNumber(String text) {
        int point = text.indexOf('.');
        int start = text.startsWith("-") ? 1 : 0;
        StringBuilder grouped = new StringBuilder(text);
        // Counts left from the point, or from the end when there is none. The start bound keeps a
        // comma from following the minus sign: "-100" stays "-100". Inserting from right to left
        // keeps the lower indices valid.
        for (int i = (point < 0 ? text.length() : point) - 3; i > start; i -= 3) {
            grouped.insert(i, ',');
        }
        return grouped.toString();
    }

    /** Whole-number digits read in inputBase and written in outputBase, upper case: (10, 16, "1A") gives "26". */
    public static String convert(int outputBase, int inputBase, String digits) {
        // Digits that are invalid in inputBase throw NumberFormatException; a leading minus
        // carries over, so (2, 10, "-5") gives "-101".
        return new java.math.BigInteger(digits, inputBase).toString(outputBase).toUpperCase();
    }

    /** A latitude or longitude in degrees with six decimals. */
    public static String formatCoordinate(double degrees) {
        // Uses the default locale, so the decimal separator can be a comma, as in "52,520000"
        // under German.
        return String.format(java.util.Locale.getDefault(), "%.6f", degrees);
    }
}
