/*
 * Runs one store job chosen by kind on the given target; only kind 15 exists, which casts the
 * target to LockingStore and drops its stale events.
 */
package tasks;

import store.LockingStore;

/** Guarded event-store work picked by kind: 15 drops the events too old to upload. */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Any other kind throws at once instead of doing nothing; for kind 15, a target that is
        // not a LockingStore throws ClassCastException.
        if (kind != 15) {
            throw new IllegalArgumentException("No task of kind " + kind);
        }
        ((LockingStore) target).cleanUp();
    }
}
