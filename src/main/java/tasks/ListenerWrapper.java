/*
 * Connects a completed PendingTask to a FailureListener: onComplete posts the failure to the
 * executor, and cancel can withdraw the listener until the moment the posted code runs.
 */
package tasks;

import java.util.concurrent.Executor;

/** Hands a failed task's exception to its listener on the executor, unless cancelled first. */
public class ListenerWrapper {
    private final Executor executor;
    /**
     * Guarded by this object's monitor; cancel sets it to null.
     */
    private FailureListener listener;

    public ListenerWrapper(Executor executor, FailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void onComplete(PendingTask task) {
        Exception error = task.getException();
        // A task that succeeded notifies nothing.
        if (error != null) {
            executor.execute(() -> {
                FailureListener current;
                synchronized (this) {
                    // Read under the lock when the posted code runs, so a cancel made after
                    // posting still prevents the call; the lock is not held during onFailure
                    // itself.
                    current = listener;
                }
                if (current != null) {
                    current.onFailure(error);
                }
            });
        }
    }

    public synchronized void cancel() {
        listener = null;
    }
}
