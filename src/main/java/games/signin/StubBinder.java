/*
 * Binder base that registers itself as its own local interface under the given descriptor and
 * routes incoming transactions to dispatch, which subclasses override.
 */
package games.signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class StubBinder extends Binder implements IInterface {
    public StubBinder(String descriptor) {
        // Registering this object lets queryLocalInterface with the same descriptor return it to
        // callers in the same process.
        attachInterface(this, descriptor);
    }

    // Handles a transaction; subclasses provide the implementation.
    public boolean dispatch(int code, Parcel data, Parcel reply) {
        throw null;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range go to the framework first.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            // If the framework handled the code, dispatch is skipped; otherwise dispatch still
            // gets a chance to handle it.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // User-range calls must carry the matching interface token, because enforceInterface
            // throws before dispatch runs if the token differs.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatch(code, data, reply);
    }
}
