package com.google.android.gms.internal.measurement;

import collection.ObservableSet;

import java.util.Set;

/** Registry of the split rules: F registers a rule set, j holds what is registered. */
public final class K1_2 {
    public final ObservableSet j = new ObservableSet();
    // Register-call role: the remote call that starts location updates for a request.
    private Object call;
    private Object request;

    public K1_2() {
    }

    public K1_2(Object call, int kind, Object request) {
        this.call = call;
        this.request = request;
    }

    public final void accept(gms.LocationService service, tasks.TaskSource source) {
        service.requestLocationUpdates((com.google.android.gms.location.LocationRequest) request, (calls.RegisterCall) call);
        source.setResult(null);
    }

    public final void F(Set rules) {
        j.clear();
        j.addAll(rules);
    }
}
