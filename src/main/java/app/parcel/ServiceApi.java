package app.parcel;

import android.os.IInterface;

/** The interface of a remote service reached through a binder. */
public interface ServiceApi extends IInterface {
}
