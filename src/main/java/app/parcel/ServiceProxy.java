package app.parcel;

import android.os.IBinder;

/**
 * Adds nothing to its base; binder, string and int pass straight to it.
 */
public final class ServiceProxy extends D2.a_2 implements ServiceApi {
    public ServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
