package app.parcel;

import C0.G_2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import z2.a_2;

/**
 * Writes status under field id 1 and data under id 2.
 */
public final class ResultParcel extends u2.a_2 {
    public static final Parcelable.Creator<ResultParcel> CREATOR = new G_2(14);
    public final Status status;
    public final FlagsParcel data;

    public ResultParcel(Status status, FlagsParcel flagsParcel) {
        this.status = status;
        this.data = flagsParcel;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = a_2.I(parcel, 20293);
        // The caller's flags i are passed on to both nested writes.
        a_2.D(parcel, 1, this.status, i);
        a_2.D(parcel, 2, this.data, i);
        a_2.J(parcel, start);
    }
}
