package I0;

import androidx.collection.ArrayMap;

/**
 * A versioned parcel: fields found by id, each sub-parcel sharing the three caches (read methods,
 * write methods, parcelizer classes).
 */
public abstract class a_2 {
    public final ArrayMap a;
    public final ArrayMap b;
    public final ArrayMap c;

    public a_2(ArrayMap readCache, ArrayMap writeCache, ArrayMap parcelizerCache) {
        this.a = readCache;
        this.b = writeCache;
        this.c = parcelizerCache;
    }

    /** Begins the field with this id for writing. */
    public abstract void i(int fieldId);

    /** A parcel for a nested object, starting at the current position. */
    public abstract a_2 a();

    /** Moves to the field with this id for reading; false when it is absent. */
    public abstract boolean e(int fieldId);
}
