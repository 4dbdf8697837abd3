/*
 * Immutable pair of a component name and an intent action, both stored as given with no checks.
 */
package embedding;

import android.content.ComponentName;

/** Matches an activity by component name and, optionally, by intent action. */
public final class ActivityFilter {
    public final ComponentName componentName;
    public final String intentAction;

    public ActivityFilter(ComponentName componentName, String intentAction) {
        this.componentName = componentName;
        this.intentAction = intentAction;
    }
}
