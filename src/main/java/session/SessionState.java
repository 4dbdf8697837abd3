/*
 * Plain flags; SessionController's stop sets closing.
 */
package session;

/** Whether a session is closing (asked to stop) or finishing on its own. */
public final class SessionState {
    public boolean closing;
    public boolean finishing;
}
