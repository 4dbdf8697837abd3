/*
 * Passes unregistering to the builder's unregister callback; builder must be set first, or the
 * call throws NullPointerException.
 */
package unregister;

import gms.LocationService;

import registration.RegistrationBuilder;

import tasks.TaskSource;

public final class UnregisterMethod {
    public RegistrationBuilder builder;

    public void unregisterListener(LocationService service, TaskSource source) {
        builder.unregister.accept(service, source);
    }
}
