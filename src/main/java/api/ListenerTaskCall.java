/*
 * Carries one listener registration to the manager thread. run files the MethodPair in the
 * client's listener map under the register method's holder key, then unregisters any pair it
 * pushed out. It then registers the new pair and reports the outcome through the TaskSource.
 */
package api;

import fused.LocationClient;

import tasks.TaskSource;

/** Registers a listener: keeps its method pair under its key, then runs the register method. */
public final class ListenerTaskCall {
    public final MethodPair methods;
    public final TaskSource source;

    public ListenerTaskCall(MethodPair methods, TaskSource source) {
        this.methods = methods;
        this.source = source;
    }

    public void run(LocationClient client) {
        try {
            // as with the fused location API, a listener registered again replaces its earlier registration
            MethodPair previous = client.listeners.put(methods.register.holder.key, methods);
            // The old pair's unregister call gets a fresh TaskSource whose result is not read
            // here.
            if (previous != null) {
                previous.unregister.unregisterListener(client.connect(), new TaskSource());
            }
            methods.register.registerListener(client.connect(), source);
        } catch (RuntimeException e) {
            // A RuntimeException from the map, connect() or either method fails the caller's task
            // instead of leaving run.
            source.setException(e);
        }
    }
}
