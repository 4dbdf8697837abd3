package app.parcel;

import android.os.IInterface;

/** The interface that a service's binder and its proxies share. */
public interface ServiceContract extends IInterface {
}
