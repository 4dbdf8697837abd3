/*
 * Runs each command synchronously inside execute, so exceptions reach the caller; one shared
 * INSTANCE serves everyone.
 */
package fused;

import java.util.concurrent.Executor;

/** Runs each task at once on the calling thread. */
public final class SameThreadExecutor implements Executor {
    public static final SameThreadExecutor INSTANCE = new SameThreadExecutor();

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
