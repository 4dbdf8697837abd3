package engine;

import android.os.Handler;

/** Receives an event on the thread of its handler (source): the listener is run there. */
public final class EventTarget {
    public final Handler source;
    public final Runnable listener;

    public EventTarget(Handler source, Runnable listener) {
        this.source = source;
        this.listener = listener;
    }
}
