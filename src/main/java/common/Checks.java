/*
 * Thin wrappers over Play services Preconditions: requireNonNull throws on null, requireNonEmpty
 * on null or empty text, each with the given message.
 */
package common;

import com.google.android.gms.common.internal.Preconditions;

public final class Checks {
    public static void requireNonNull(Object value, String message) {
        Preconditions.checkNotNull(value, message);
    }

    public static void requireNonEmpty(String value, String message) {
        Preconditions.checkNotEmpty(value, message);
    }
}
