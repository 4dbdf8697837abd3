/*
 * Mutable holder for the parts of a listener registration; RegisterMethod calls its register step
 * to start updates.
 */
package registration;

import binding.ListenerBinding;

import calls.RegisterCall;

/** What a listener registration is made of: its register and unregister calls, its holder and method key. */
public final class RegistrationBuilder {
    public Registrar register;
    public RegisterCall unregister;
    public ListenerBinding holder;
    public int methodKey;
}
