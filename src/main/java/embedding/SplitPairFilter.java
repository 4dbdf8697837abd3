/*
 * Immutable triple: the names of both activities plus an intent action for the secondary one only,
 * all stored without checks. The primary has no action field, so only the secondary launch can be
 * told apart by action.
 */
package embedding;

import android.content.ComponentName;

/** Matches a primary and a secondary activity that open side by side. */
public final class SplitPairFilter {
    public final ComponentName primaryActivityName;
    public final ComponentName secondaryActivityName;
    public final String secondaryActivityIntentAction;

    public SplitPairFilter(ComponentName primaryActivityName, ComponentName secondaryActivityName, String secondaryActivityIntentAction) {
        this.primaryActivityName = primaryActivityName;
        this.secondaryActivityName = secondaryActivityName;
        this.secondaryActivityIntentAction = secondaryActivityIntentAction;
    }
}
