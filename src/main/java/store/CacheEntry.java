/*
 * A mutable string map held in memory; nothing in this class saves it.
 */
package store;

import java.util.HashMap;
import java.util.Map;

/** Key-value pairs kept in memory until they are persisted. */
public final class CacheEntry {
    public final Map<String, String> values = new HashMap<>();
}
