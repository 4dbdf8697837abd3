/*
 * An Executor that posts each command to the main thread through a new Handler on the main looper.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    /** Runs tasks on the main thread. */
    public static final Executor mainExecutor = command -> new Handler(Looper.getMainLooper()).post(command);
}
