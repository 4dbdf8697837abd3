/*
 * Declares no members of its own; the binder, descriptor and kind go straight to BaseProxy.
 */
package app.parcel;

import android.os.IBinder;

public final class ServiceProxyAlt extends BaseProxy implements ServiceContract {
    public ServiceProxyAlt(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
