/*
 * Pairs a Status with a FlagsParcel and writes both as nested parcelables under field ids 1 and 2,
 * inside one object header.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ResultParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResultParcel> CREATOR = new SafeParcelCreator(14);
    public final Status status;
    public final FlagsParcel data;

    public ResultParcel(Status status, FlagsParcel data) {
        this.status = status;
        this.data = data;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // The caller's flags are passed on to both nested writes.
        SafeParcelWriter.writeParcelable(parcel, 1, this.status, flags, false);
        // With writeNull false, a null field is skipped instead of being written as a null marker.
        SafeParcelWriter.writeParcelable(parcel, 2, this.data, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
