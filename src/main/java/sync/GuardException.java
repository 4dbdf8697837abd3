/*
 * Unchecked, so callers of runGuarded need not declare it; it carries only a message.
 */
package sync;

/** A guarded section could not be entered. */
public final class GuardException extends RuntimeException {
    public GuardException(String message) {
        super(message);
    }
}
