package collection;

import androidx.collection.ArrayMap;

/** The served ArrayMap, under the name the loader's lookups use. */
public final class KeyedMap extends ArrayMap {
}
