/*
 * Carries six booleans and writes them as a safe-parcel object, using field ids 1 to 6 in
 * declaration order. Reading goes through the shared CREATOR. A reader matches fields by these
 * ids, so changing an id or its order breaks compatibility with data that has already been
 * written.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class FlagsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FlagsParcel> CREATOR = new SafeParcelCreator(15);
    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;
    public final boolean flagFour;
    public final boolean flagFive;
    public final boolean flagSix;

    public FlagsParcel(boolean one, boolean two, boolean three, boolean four, boolean five, boolean six) {
        this.flagOne = one;
        this.flagTwo = two;
        this.flagThree = three;
        this.flagFour = four;
        this.flagFive = five;
        this.flagSix = six;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader reserves a header and returns its position; finishObjectHeader then
        // fills in the object's length there, so every field write must happen between the two
        // calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Every flag goes out as a single int, 1 for true and 0 for false.
        SafeParcelWriter.writeBoolean(parcel, 1, this.flagOne);
        SafeParcelWriter.writeBoolean(parcel, 2, this.flagTwo);
        SafeParcelWriter.writeBoolean(parcel, 3, this.flagThree);
        SafeParcelWriter.writeBoolean(parcel, 4, this.flagFour);
        SafeParcelWriter.writeBoolean(parcel, 5, this.flagFive);
        SafeParcelWriter.writeBoolean(parcel, 6, this.flagSix);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
