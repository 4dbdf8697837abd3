/*
 * Delivers location fixes on a chosen looper: notifyListener posts each fix to a Handler there,
 * and clear drops the listener and its token so fixes still queued are ignored.
 */
package binding;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import api.ListenerToken;

import com.google.android.gms.location.LocationListener;

/** Holds a location listener and calls it on its looper until cleared. */
public final class ListenerBinding {
    private final Handler handler;
    /**
     * Volatile so a clear made on another thread is seen by runnables already posted.
     */
    private volatile LocationListener listener;
    public volatile ListenerToken key;

    public ListenerBinding(Looper looper, Object listener, String type) {
        this.handler = new Handler(looper);
        this.listener = (LocationListener) listener;
        this.key = new ListenerToken(listener, type);
    }

    public void notifyListener(Location location) {
        handler.post(() -> {
            // Read once into a local, so a clear between the check and the call can't make it
            // null.
            LocationListener current = listener;
            if (current != null) {
                current.onLocationChanged(location);
            }
        });
    }

    public void clear() {
        listener = null;
        key = null;
    }
}
