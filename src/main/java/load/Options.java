/*
 * Load settings kept as a map. Equality and hash come from the map's contents, so two Options
 * built separately with the same entries compare equal and give equal cache keys.
 */
package load;

import java.util.HashMap;

/** Named load settings; equal settings give equal cache keys. */
public final class Options {
    public final HashMap<String, Object> values = new HashMap<>();

    @Override
    public boolean equals(Object o) {
        return o instanceof Options && values.equals(((Options) o).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
