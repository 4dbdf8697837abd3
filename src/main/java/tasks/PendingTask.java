/*
 * A one-shot completion with a queue of listeners. TaskSource completes it once, and
 * dispatchIfComplete drains the queued wrappers. Wrappers queued before completion wait; ones
 * queued afterwards are handled right away, because continueWith calls dispatchIfComplete itself.
 * continueWith chains a new task whose outcome is the continuation's result or the exception it
 * threw.
 */
package tasks;

import continuation.ResultContinuation;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

/** The outcome of a service call; listeners queued on it are told once it is complete. */
public final class PendingTask {
    public final Queue<ListenerWrapper> listenerQueue = new ConcurrentLinkedQueue<>();
    private boolean complete;
    private Exception exception;

    /** The result itself is not kept: no caller reads it. */
    void complete(Exception error, Object result) {
        synchronized (this) {
            // A second completion throws, so a task can be completed by setResult or setException
            // only once.
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = error;
        }
        // Dispatch happens outside the lock, so listener code never runs while this task's monitor
        // is held.
        dispatchIfComplete();
    }

    public synchronized Exception getException() {
        return exception;
    }

    public void dispatchIfComplete() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        ListenerWrapper wrapper;
        // poll hands each wrapper to exactly one thread, so a wrapper is never notified twice,
        // even when dispatches race.
        while ((wrapper = listenerQueue.poll()) != null) {
            wrapper.onComplete(this);
        }
    }

    public PendingTask continueWith(Executor executor, ResultContinuation continuation) {
        TaskSource next = new TaskSource();
        listenerQueue.add(new ListenerWrapper(executor, null) {
            @Override
            public void onComplete(PendingTask task) {
                executor.execute(() -> {
                    try {
                        // Runs on the given executor; any exception thrown by then becomes the
                        // chained task's exception instead of escaping.
                        next.setResult(continuation.then(task));
                    } catch (Exception e) {
                        next.setException(e);
                    }
                });
            }
        });
        dispatchIfComplete();
        return next.task;
    }
}
