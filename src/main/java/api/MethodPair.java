/*
 * Pairs a listener's register method with its unregister method. ListenerTaskCall runs unregister
 * when a new pair replaces this one.
 */
package api;

import methods.RegisterMethod;

import unregister.UnregisterMethod;

public final class MethodPair {
    public final RegisterMethod register;
    public final UnregisterMethod unregister;

    public MethodPair(RegisterMethod register, UnregisterMethod unregister) {
        this.register = register;
        this.unregister = unregister;
    }
}
