package app.parcel;

import C0.G_2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;

import z2.a_2;

/**
 * Writes the list and two booleans under field ids 1 to 3.
 */
public final class ItemsParcel extends u2.a_2 {
    public static final Parcelable.Creator<ItemsParcel> CREATOR = new G_2(13);
    public final ArrayList items;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public ItemsParcel(ArrayList arrayList, boolean first, boolean second) {
        this.items = arrayList;
        this.firstFlag = first;
        this.secondFlag = second;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = a_2.I(parcel, 20293);
        // The list is wrapped read-only for writing; the items field itself is unchanged.
        a_2.G(parcel, 1, Collections.unmodifiableList(this.items));
        // The 4 given with each id equals the size of the one int written after it, 1 for true and
        // 0 for false.
        a_2.L(parcel, 2, 4);
        parcel.writeInt(this.firstFlag ? 1 : 0);
        a_2.L(parcel, 3, 4);
        parcel.writeInt(this.secondFlag ? 1 : 0);
        a_2.J(parcel, start);
    }
}
