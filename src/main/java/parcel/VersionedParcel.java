/*
 * Base for parcels whose fields are written and read by numeric id. Subclasses supply the
 * positioning: setOutputField before a field is written, readField before it is read. The three
 * caches are passed in, so a parent and the sub-parcels it creates can hold the same maps.
 */
package parcel;

import androidx.collection.ArrayMap;

/**
 * A versioned parcel: fields found by id, each sub-parcel sharing the three caches (read methods,
 * write methods, parcelizer classes).
 */
public abstract class VersionedParcel {
    public final ArrayMap readCache;
    public final ArrayMap writeCache;
    public final ArrayMap parcelizerCache;

    /**
     * The maps are stored as given, not copied, so entries that one parcel adds are seen by every
     * parcel built with the same maps.
     */
    public VersionedParcel(ArrayMap readCache, ArrayMap writeCache, ArrayMap parcelizerCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.parcelizerCache = parcelizerCache;
    }

    /** Begins the field with this id for writing. */
    public abstract void setOutputField(int fieldId);

    /** A parcel for a nested object, starting at the current position. */
    public abstract VersionedParcel createSubParcel();

    /** Moves to the field with this id for reading; false when it is absent. */
    public abstract boolean readField(int fieldId);
}
