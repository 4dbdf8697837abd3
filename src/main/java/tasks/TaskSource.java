/*
 * Producer side of a PendingTask: setResult or setException completes it, and calling either one a
 * second time throws IllegalStateException.
 */
package tasks;

/** Completes its task once, with a result or an exception. */
public final class TaskSource {
    public final PendingTask task = new PendingTask();

    public void setResult(Object result) {
        task.complete(null, result);
    }

    public void setException(Exception exception) {
        task.complete(exception, null);
    }
}
