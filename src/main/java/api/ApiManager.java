/*
 * Runs service calls on one background thread that is started together with the lazily built
 * singleton. Callers post a message with what set to 8 and a QueuedCall as its object, and the
 * callback runs that call against its LocationClient on this thread. prepareTask adds a failure
 * logger to a task's listener queue and hands it the same handler for posting. callCounter starts
 * at 1 and is shared by every caller.
 */
package api;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import fused.LocationClient;

import java.util.concurrent.atomic.AtomicInteger;

import tasks.ListenerWrapper;
import tasks.TaskSource;

/** One thread for all service calls; message 8 runs a QueuedCall. */
public final class ApiManager implements Handler.Callback {
    /**
     * Created on the first get() and kept for the life of the process. get() is synchronized, so
     * two threads cannot start two handler threads.
     */
    private static ApiManager instance;
    public final AtomicInteger callCounter = new AtomicInteger(1);
    public final Handler handler;

    private ApiManager(Looper looper) {
        handler = new Handler(looper, this);
    }

    public static synchronized ApiManager get() {
        if (instance == null) {
            HandlerThread thread = new HandlerThread("ApiManager");
            // The thread must be started before getLooper(), which waits until the thread's looper
            // exists.
            thread.start();
            instance = new ApiManager(thread.getLooper());
        }
        return instance;
    }

    /** Logs the call's failure under its method key. */
    public void prepareTask(TaskSource source, int methodKey, LocationClient client) {
        // The wrapper is given handler::post as its executor. The logger writes the method key and
        // the exception at warning level.
        source.task.listenerQueue.add(new ListenerWrapper(handler::post, e -> Log.w("ApiManager", "Call " + methodKey + " failed", e)));
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 8) {
            // Returning false hands any other message on to the Handler's own handleMessage.
            return false;
        }
        QueuedCall queued = (QueuedCall) msg.obj;
        queued.call.run(queued.client);
        return true;
    }
}
