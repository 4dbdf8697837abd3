/*
 * Links the platform's location callbacks to a ListenerBinding, which reposts each fix to its own
 * looper. accept ends the registration in order: it removes this listener from the service, clears
 * the holder so fixes already queued are dropped, then completes the task with true.
 */
package calls;

import android.location.Location;
import android.location.LocationListener;

import binding.ListenerBinding;

import fused.LocationClient;

import gms.LocationService;

import tasks.TaskSource;

/** The service's end of a registration: passes each fix to the holder; as a call, removes the registration. */
public final class RegisterCall implements LocationListener {
    public final LocationClient client;
    public final ListenerBinding holder;

    public RegisterCall(LocationClient client, ListenerBinding holder) {
        this.client = client;
        this.holder = holder;
    }

    @Override
    public void onLocationChanged(Location location) {
        holder.notifyListener(location);
    }

    public void accept(LocationService service, TaskSource source) {
        service.removeLocationUpdates(this);
        holder.clear();
        source.setResult(Boolean.TRUE);
    }
}
