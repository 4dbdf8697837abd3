package registration;

import collection.ObservableSet;

import java.util.Set;

/** Registry of the split rules: register takes a rule set, registered holds what is registered. */
public final class Registrar {
    public final ObservableSet registered = new ObservableSet();
    // Register-call role: the remote call that starts location updates for a request.
    private Object call;
    private Object request;

    public Registrar() {
    }

    public Registrar(Object call, int kind, Object request) {
        this.call = call;
        this.request = request;
    }

    public final void accept(gms.LocationService service, tasks.TaskSource source) {
        service.requestLocationUpdates((com.google.android.gms.location.LocationRequest) request, (calls.RegisterCall) call);
        source.setResult(null);
    }

    public final void register(Set rules) {
        registered.clear();
        registered.addAll(rules);
    }
}
