/*
 * Holds one shared empty set that throws on any change.
 */
package collections;

import java.util.Collections;
import java.util.Set;

/** The filter set that a new rule starts with. */
public final class SetConstants {
    public static final Set DEFAULT_FILTERS = Collections.emptySet();
}
