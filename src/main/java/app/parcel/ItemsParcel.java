/*
 * Writes a typed list followed by two booleans as a safe-parcel object, with field ids 1, 2 and 3.
 * The list goes out through an unmodifiable view, so the write cannot change it.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ItemsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ItemsParcel> CREATOR = new SafeParcelCreator(13);
    public final ArrayList items;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public ItemsParcel(ArrayList items, boolean first, boolean second) {
        this.items = items;
        this.firstFlag = first;
        this.secondFlag = second;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // items must not be null, because Collections.unmodifiableList throws a
        // NullPointerException on null before writeTypedList runs.
        SafeParcelWriter.writeTypedList(parcel, 1, Collections.unmodifiableList(this.items), false);
        // Each flag is one int, 1 for true and 0 for false.
        SafeParcelWriter.writeBoolean(parcel, 2, this.firstFlag);
        SafeParcelWriter.writeBoolean(parcel, 3, this.secondFlag);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
