/*
 * Takes an ordered snapshot of a set: later changes to the source don't show, and the copy throws
 * on change.
 */
package collections;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** Copies a set, keeping its order, into one that can't be changed. */
public final class CollectionExtensions {
    public static Set copyToSet(Set set) {
        return Collections.unmodifiableSet(new LinkedHashSet(set));
    }
}
