package session;

/** Controls a session; stopping it marks its state closing. */
public final class SessionController {
    public final Object state = new SessionState();

    public void stop() {
        ((SessionState) state).closing = true;
    }
}
