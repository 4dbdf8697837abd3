package app.parcel;

public final class ParcelConstants {
    /** Version of the parcels this app writes. */
    public static final int VERSION = 1;
}
