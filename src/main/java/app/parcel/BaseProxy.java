/*
 * The client side of a binder interface. asBinder returns the remote binder it wraps, so passing
 * the proxy on passes that binder. descriptor and kind are stored as given for subclasses to read.
 */
package app.parcel;

import android.os.IBinder;
import android.os.IInterface;

/** Base of a proxy to a remote binder that implements the interface named by the descriptor. */
public class BaseProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final int kind;

    public BaseProxy(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
