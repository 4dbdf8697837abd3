package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Writes status under field id 1 and data under id 2.
 */
public final class ResultParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResultParcel> CREATOR = new SafeParcelCreator(14);
    public final Status status;
    public final FlagsParcel data;

    public ResultParcel(Status status, FlagsParcel flagsParcel) {
        this.status = status;
        this.data = flagsParcel;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // The caller's flags i are passed on to both nested writes.
        SafeParcelWriter.writeParcelable(parcel, 1, this.status, i, false);
        SafeParcelWriter.writeParcelable(parcel, 2, this.data, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
