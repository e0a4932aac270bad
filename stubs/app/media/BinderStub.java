// Stand-in for a Google Mobile Ads internal binder base class: checks the interface descriptor and hands each call to dispatchTransaction (the SDK is not served on Maven Central).
package app.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
    public BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException;

    @Override
    protected boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, parcel, reply, flags);
        }
        parcel.enforceInterface(getInterfaceDescriptor());
        return dispatchTransaction(code, parcel, reply, flags);
    }
}
