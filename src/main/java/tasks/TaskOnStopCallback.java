/*
 * Registers with a lifecycle fragment under a fixed tag and, when the host stops, cancels every
 * ListenerWrapper in its list that is still reachable, so their failure callbacks no longer run.
 */
package tasks;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Cancels the listeners of a task tied to an activity when that activity stops. */
public final class TaskOnStopCallback extends LifecycleCallback {
    /**
     * Weak references, so a wrapper that nothing else holds can be collected; additions need to
     * lock this list, as onStop does.
     */
    public final List<WeakReference<ListenerWrapper>> listeners = new ArrayList<>();

    public TaskOnStopCallback(LifecycleFragment fragment) {
        super(fragment);
        fragment.addCallback("TaskOnStopCallback", this);
    }

    @Override
    public void onStop() {
        synchronized (listeners) {
            for (WeakReference<ListenerWrapper> reference : listeners) {
                ListenerWrapper wrapper = reference.get();
                if (wrapper != null) {
                    wrapper.cancel();
                }
            }
            // Cleared after cancelling, so a later stop does nothing further for these wrappers.
            listeners.clear();
        }
    }
}
