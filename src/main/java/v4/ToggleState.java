package v4;

/** An on/off setting that a lock holds off. */
public final class ToggleState {
    public boolean enabled;
    public boolean locked;
}
