/*
 * A mutable flag for whether an option is on.
 */
package app.option;

/** Whether an option is on; CheckChangeHandler kind 1 keeps it in step with its button. */
public final class OptionState {
    public boolean checked;
}
