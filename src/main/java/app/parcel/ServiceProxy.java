/*
 * Declares no members of its own; the binder, descriptor and kind go straight to BaseProxy.
 */
package app.parcel;

import android.os.IBinder;

public final class ServiceProxy extends BaseProxy implements ServiceApi {
    public ServiceProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
