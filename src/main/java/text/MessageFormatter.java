/*
 * Static helpers that join strings; format is simply concat with two parts.
 */
package text;

/** Small string building helpers. */
public final class MessageFormatter {

    /** Joins the parts in order. */
    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            // A null part is appended as the text "null".
            sb.append(part);
        }
        return sb.toString();
    }

    /** The prefix followed by the value: ("0.", "25") gives "0.25". */
    public static String format(String prefix, String value) {
        return concat(prefix, value);
    }

    /** The text from start with its last count characters dropped. */
    public static String dropLast(int count, int start, String s) {
        // dropLast(2, 1, "abcdef") gives "bcd"; it throws when start lies past the end that is
        // kept.
        return s.substring(start, s.length() - count);
    }
}
