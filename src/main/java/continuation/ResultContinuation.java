/*
 * A task continuation that rethrows the finished task's exception, so the next task fails with it,
 * and otherwise completes with null.
 */
package continuation;

import tasks.PendingTask;

/** Drops a finished task's result, passing a failure on. */
public final class ResultContinuation {
    public static final ResultContinuation INSTANCE = new ResultContinuation();

    public Object then(PendingTask task) throws Exception {
        if (task.getException() != null) {
            throw task.getException();
        }
        return null;
    }
}
