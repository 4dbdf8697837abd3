package app.parcel;

import C0.G_2;

import android.os.Parcel;
import android.os.Parcelable;

import z2.a_2;

/**
 * Six booleans written under field ids 1 to 6, in constructor order.
 */
public final class FlagsParcel extends u2.a_2 {
    public static final Parcelable.Creator<FlagsParcel> CREATOR = new G_2(15);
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
    public final void writeToParcel(Parcel parcel, int i) {
        int start = a_2.I(parcel, 20293);
        // Every flag goes out as a single int, 1 for true and 0 for false; the 4 given with each
        // id equals the size of that int.
        a_2.L(parcel, 1, 4);
        parcel.writeInt(this.flagOne ? 1 : 0);
        a_2.L(parcel, 2, 4);
        parcel.writeInt(this.flagTwo ? 1 : 0);
        a_2.L(parcel, 3, 4);
        parcel.writeInt(this.flagThree ? 1 : 0);
        a_2.L(parcel, 4, 4);
        parcel.writeInt(this.flagFour ? 1 : 0);
        a_2.L(parcel, 5, 4);
        parcel.writeInt(this.flagFive ? 1 : 0);
        a_2.L(parcel, 6, 4);
        parcel.writeInt(this.flagSix ? 1 : 0);
        a_2.J(parcel, start);
    }
}
