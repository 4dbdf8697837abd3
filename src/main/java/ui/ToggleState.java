package ui;

/** An on/off setting that a lock holds off. */
public final class ToggleState {
    public boolean enabled;
    public boolean locked;
}
