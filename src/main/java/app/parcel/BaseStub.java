/*
 * A Binder that returns itself from asBinder, so it can be handed across a binder call directly.
 */
package app.parcel;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Base of a local service object that is its own binder. */
public class BaseStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
