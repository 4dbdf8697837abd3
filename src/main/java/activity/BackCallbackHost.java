/*
 * A mutable holder for one Runnable that other code sets and reads.
 */
package activity;

/** Holds an action waiting to run once; running it clears it. */
public final class BackCallbackHost {
    public Runnable pendingAction;
}
