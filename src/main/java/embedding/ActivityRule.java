/*
 * Immutable holder of a tag, a raw Set of filters and the alwaysExpand flag; the Set is stored as
 * passed, not copied.
 */
package embedding;

import java.util.Set;

/** A rule for activities that always open expanded, with the filters that select them. */
public final class ActivityRule {
    public final String tag;
    public final Set filters;
    public final boolean alwaysExpand;

    public ActivityRule(String tag, Set filters, boolean alwaysExpand) {
        this.tag = tag;
        this.filters = filters;
        this.alwaysExpand = alwaysExpand;
    }
}
