/*
 * A mutable holder for one Activity. clear() empties it and needs a non-null helper.
 */
package activity;

import android.app.Activity;

/** Keeps an activity for later work; clearing it drops the reference so the activity is not leaked. */
public final class ActivityHelper {
    public Activity activity;

    public static void clear(ActivityHelper helper) {
        helper.activity = null;
    }
}
