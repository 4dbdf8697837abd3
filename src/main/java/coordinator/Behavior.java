/*
 * Base for per-child coordinator behaviours whose attach and detach hooks do nothing unless
 * overridden; the no-argument constructor serves code that builds one directly.
 */
package coordinator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * What a coordinator child does beyond its plain layout. A subclass named in a layout_behavior
 * attribute needs a public (Context, AttributeSet) constructor.
 */
public abstract class Behavior {
    public Behavior() {
    }

    public Behavior(Context context, AttributeSet attrs) {
    }

    /** Called when set on a child's layout params. */
    public void onAttached(CoordinatorLayoutParams params) {
    }

    /** Called when replaced on a child's layout params. */
    public void onDetached() {
    }
}
