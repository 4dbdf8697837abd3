/*
 * Parcelable creator whose kind chooses both the type it restores and the array type it allocates.
 * Only kind 1 is handled, and any other kind throws IllegalArgumentException from every method.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import coordinator.CoordinatorSavedState;

/** Parcel creators picked by kind; kind 1 makes CoordinatorSavedState. */
public final class ParcelCreatorFactory implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader loader) {
        if (kind == 1) {
            return new CoordinatorSavedState(parcel, loader);
        }
        throw new IllegalArgumentException("No parcel creator of kind " + kind);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Without a class loader, this call passes null on to the kind's constructor.
        return createFromParcel(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        if (kind == 1) {
            // The array is typed CoordinatorSavedState[] so that it can be filled with restored
            // states.
            return new CoordinatorSavedState[size];
        }
        throw new IllegalArgumentException("No parcel creator of kind " + kind);
    }
}
