package collection;

import androidx.collection.SimpleArrayMap;

/** The served SimpleArrayMap with an initial capacity, under the name MotionSpec uses. */
public final class CompactMap extends SimpleArrayMap {
    public CompactMap(int capacity) {
        super(capacity);
    }
}
