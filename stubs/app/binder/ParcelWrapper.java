// Stand-in for a Google Mobile Ads internal parcel reader for wrapped remote objects (the SDK is not served on Maven Central).
package app.binder;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class ParcelWrapper {
    public static IObjectWrapper readRemoteObject(Parcel parcel, Parcel source) {
        return IObjectWrapper.Stub.asInterface(source.readStrongBinder());
    }
}
