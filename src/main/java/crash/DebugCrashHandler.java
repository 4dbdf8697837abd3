/*
 * Both static fields must be set before this handler is installed: context supplies the package
 * name used as log tag, and defaultHandler still receives the exception, so the usual crash
 * handling follows the log.
 */
package crash;

import android.content.Context;
import android.util.Log;

/** In debuggable builds, logs an uncaught exception, then hands it to the previous handler. */
public final class DebugCrashHandler implements Thread.UncaughtExceptionHandler {
    public static Context context;
    public static Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(context.getPackageName(), "Crash in " + thread.getName(), throwable);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
