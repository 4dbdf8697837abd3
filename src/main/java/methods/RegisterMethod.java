/*
 * Pairs a registration's builder with its listener holder and method key. Registering a listener
 * hands the service and task source to the builder's Registrar, which asks the service for
 * location updates and then completes the source with a null result.
 */
package methods;

import binding.ListenerBinding;

import gms.LocationService;

import registration.RegistrationBuilder;

import tasks.TaskSource;

public final class RegisterMethod {
    public final RegistrationBuilder builder;
    public final ListenerBinding holder;
    public final int methodKey;

    public RegisterMethod(RegistrationBuilder builder, ListenerBinding holder, int methodKey) {
        this.builder = builder;
        this.holder = holder;
        this.methodKey = methodKey;
    }

    public void registerListener(LocationService service, TaskSource source) {
        builder.register.accept(service, source);
    }
}
