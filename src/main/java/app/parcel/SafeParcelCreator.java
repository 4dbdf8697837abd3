/*
 * Rebuilds one of three parcel classes, chosen by kind, from safe-parcel data. createFromParcel
 * reads the object header to find where the object ends, then walks the fields by id up to that
 * point. It stores the fields the kind knows and skips the rest, and ensureAtEnd checks that
 * reading stopped exactly at the end. Fields that are absent keep their defaults: null for objects
 * and false for flags.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

/**
 * Creator of the safe parcels; kind 13 ItemsParcel, 14 ResultParcel, 15 FlagsParcel. Each reads
 * the fields that its class's writeToParcel wrote, skipping any it does not know.
 */
public final class SafeParcelCreator implements Parcelable.Creator {
    public final int kind;

    public SafeParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList items = null;
        Status status = null;
        FlagsParcel data = null;
        // Indexed by field id. Slot 0 is never written because ids start at 1.
        boolean[] flags = new boolean[7];
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int id = SafeParcelReader.getFieldId(header);
            if (kind == 13 && id == 1) {
                items = SafeParcelReader.createTypedList(parcel, header, LocationRequest.CREATOR);
            } else if (kind == 14 && id == 1) {
                status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
            } else if (kind == 14 && id == 2) {
                data = SafeParcelReader.createParcelable(parcel, header, FlagsParcel.CREATOR);
            } else if (kind != 14 && id >= 1 && id <= (kind == 13 ? 3 : 6)) {
                flags[id] = SafeParcelReader.readBoolean(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Any kind other than 13 or 14 builds a FlagsParcel, and newArray does the same.
        switch (kind) {
            case 13:
                return new ItemsParcel(items, flags[2], flags[3]);
            case 14:
                return new ResultParcel(status, data);
            default:
                return new FlagsParcel(flags[1], flags[2], flags[3], flags[4], flags[5], flags[6]);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 13:
                return new ItemsParcel[size];
            case 14:
                return new ResultParcel[size];
            default:
                return new FlagsParcel[size];
        }
    }
}
