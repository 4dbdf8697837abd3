/*
 * Serves two roles. Built with no arguments, it keeps the registered split rules; built with a
 * call and a request, it acts as a register step that starts location updates.
 */
package registration;

import collection.ObservableSet;

import java.util.Set;

/**
 * Registry of the split rules: register takes a rule set, registered holds what is registered. As a
 * register call, accept starts location updates for a request.
 */
public final class Registrar {
    public final ObservableSet registered = new ObservableSet();
    // The listener that a register call's location updates go to, and the request they follow.
    private Object call;
    private Object request;

    public Registrar() {
    }

    public Registrar(Object call, int kind, Object request) {
        this.call = call;
        this.request = request;
    }

    public final void accept(gms.LocationService service, tasks.TaskSource source) {
        // call and request are set only by the three-argument constructor.
        service.requestLocationUpdates((com.google.android.gms.location.LocationRequest) request, (calls.RegisterCall) call);
        // The task source completes with a null result once the request has been made.
        source.setResult(null);
    }

    public final void register(Set rules) {
        // Clearing first makes each call replace the set instead of adding to it.
        registered.clear();
        registered.addAll(rules);
    }
}
