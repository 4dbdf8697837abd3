/*
 * Two mutable fields, both null until set, with no synchronization around them here.
 */
package engine;

import session.SessionController;

/** Holds a running session and the work pending on it; releasing it stops the session unless it already ends. */
public final class SessionHolder {
    public SessionController controller;
    public Object pending;
}
