package games.signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class StubBinder extends Binder implements IInterface {
    public StubBinder(String str) {
        attachInterface(this, str);
    }

    // Handles a transaction; subclasses provide the implementation.
    public boolean dispatch(int i, Parcel parcel, Parcel parcel2) {
        // Throwing null raises NullPointerException, so subclasses must override this.
        throw null;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above the user range go to the framework first.
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            // User-range codes must carry this interface descriptor, or enforceInterface throws
            // SecurityException.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        // Framework codes the superclass did not handle also reach dispatch.
        return dispatch(i, parcel, parcel2);
    }
}
