/*
 * A Runnable whose kind chooses its action: kind 21 runs the listener of an EventTarget target,
 * and every other kind does nothing.
 */
package runnables;

import engine.EventTarget;

/** A posted step; kind 21 delivers an event to its target's listener. */
public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 21) {
            ((EventTarget) target).listener.run();
        }
    }
}
