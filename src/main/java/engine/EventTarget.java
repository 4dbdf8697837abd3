/*
 * Immutable pair of the Handler whose thread runs the work and the Runnable to run; nothing here
 * posts it.
 */
package engine;

import android.os.Handler;

/** Receives an event on the thread of its handler: the listener is run there. */
public final class EventTarget {
    public final Handler handler;
    public final Runnable listener;

    public EventTarget(Handler handler, Runnable listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
