/*
 * Writes and reads fields in a Parcel as blocks, each headed by a size int and a field id int.
 * setOutputField opens a block and back-fills the size of the previous one. readField walks the
 * blocks from position toward endPosition, jumping by their sizes, until it meets the requested
 * id. createSubParcel starts a nested instance on the same parcel and caches, with a deeper
 * indent.
 */
package parcel;

import android.content.ComponentName;
import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.util.Set;

public final class ParcelWriter extends VersionedParcel {
    public final int endPosition;
    public final String indent;
    /**
     * Maps each field id to the parcel offset of its size int, so the size can be written once the
     * field is finished.
     */
    public final SparseIntArray fieldOffsets = new SparseIntArray();
    public final Parcel parcel;
    /**
     * -1 means no field is open, so the first setOutputField writes no size. A field's size is
     * written only when the next setOutputField call starts another field.
     */
    public int currentFieldId = -1;
    public int nextFieldId = -1;
    public int position;
    public final int startPosition;

    public ParcelWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap(0), new ArrayMap(0), new ArrayMap(0));
    }

    public ParcelWriter(Parcel parcel, int startPosition, int endPosition, String indent, ArrayMap readCache, ArrayMap writeCache, ArrayMap parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.position = startPosition;
        this.indent = indent;
    }

    @Override
    public final void setOutputField(int fieldId) {
        // Back-fill the size of the previous field before starting a new one
        if (this.currentFieldId >= 0) {
            int currentOffset = this.fieldOffsets.get(this.currentFieldId);
            int currentPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(currentOffset);
            // The size includes the 8 header bytes: a field opened at offset 100 with 12 payload
            // bytes ends at 120 and gets size 20, which readField adds to reach the next header.
            this.parcel.writeInt(currentPosition - currentOffset);
            this.parcel.setDataPosition(currentPosition);
        }
        this.currentFieldId = fieldId;
        this.fieldOffsets.put(fieldId, this.parcel.dataPosition());
        this.parcel.writeInt(0 /* placeholder */);
        this.parcel.writeInt(fieldId);
    }

    @Override
    public final ParcelWriter createSubParcel() {
        final Parcel parcel = this.parcel;
        final int parentStart = parcel.dataPosition();
        // If nothing has been read yet, the child is bounded by this instance's end; otherwise it
        // is bounded by the current read position.
        final int parentEnd = this.position == this.startPosition ? this.endPosition : this.position;
        final String indent = new StringBuilder().append(this.indent).append("  ").toString();
        return new ParcelWriter(parcel, parentStart, parentEnd, indent, this.readCache, this.writeCache, this.parcelizerCache);
    }

    @Override
    public final boolean readField(int fieldId) {
        while (this.position < this.endPosition) {
            if (this.nextFieldId == fieldId) {
                return true;
            }
            // Stop early once a field sorting after the requested one is reached
            if (String.valueOf(this.nextFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            // Each pass seeks to the next header, reads its size and id, then advances past the
            // whole block.
            this.parcel.setDataPosition(this.position);
            int fieldSize = this.parcel.readInt();
            this.nextFieldId = this.parcel.readInt();
            this.position += fieldSize;
        }
        return this.nextFieldId == fieldId;
    }

    /** The component of a class name from a rule file: ".X" and a bare "X" are taken in this package. */
    public static ComponentName buildComponentName(String packageName, String className) {
        // With package pkg, ".Main" and "Main" both give pkg.Main, while a dotted name such as
        // other.Main is kept as given.
        if (className.startsWith(".")) {
            return new ComponentName(packageName, packageName + className);
        }
        if (!className.contains(".")) {
            return new ComponentName(packageName, packageName + "." + className);
        }
        return new ComponentName(packageName, className);
    }

    public static void addRule(Set rules, Object rule) {
        rules.add(rule);
    }
}
