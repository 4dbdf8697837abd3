/*
 * Owns a session's state; stop only sets closing and leaves finishing untouched.
 */
package session;

/** Controls a session; stopping it marks its state closing. */
public final class SessionController {
    public final SessionState state = new SessionState();

    public void stop() {
        state.closing = true;
    }
}
