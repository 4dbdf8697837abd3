/*
 * SplitRulesStore keeps at most one of these in its callback field, which starts out null.
 */
package embedding;

import java.util.Set;

/** Told the registered rules each time they change. */
public interface SplitInfoCallback {
    void onSplitInfoChanged(Set rules);
}
