package registration;

import binding.ListenerBinding;

import calls.RegisterCall;

import com.google.android.gms.internal.measurement.K1_2;

/** What a listener registration is made of: its register and unregister calls, its holder and method key. */
public final class RegistrationBuilder {
    public K1_2 register;
    public RegisterCall unregister;
    public ListenerBinding holder;
    public int methodKey;
}
