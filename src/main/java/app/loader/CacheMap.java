/*
 * Wraps one raw HashMap; case 1 and every other type both assign map a new, empty HashMap.
 */
package app.loader;

import java.util.HashMap;

public final class CacheMap {
    public final HashMap map;

    public CacheMap(int type) {
        switch (type) {
            default:
                map = new HashMap<>();
                new HashMap<>();
                return;
            case 1:
                map = new HashMap<>();
                return;
        }
    }
}
