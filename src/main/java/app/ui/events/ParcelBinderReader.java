/*
 * Reads a strong binder from a parcel as an IObjectWrapper, and passes onLose to listeners.
 */
package app.ui.events;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ParcelBinderReader implements ListenerSet.Event {

    public ParcelBinderReader(ViewListener.ListenerState listenerState, boolean z, int i) {
    }

    public static IObjectWrapper readBinder(Parcel parcel) {
        IObjectWrapper remoteObject = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled after the read, so the caller must not touch it afterwards.
        parcel.recycle();
        return remoteObject;
    }

    @Override
    public void invoke(Object obj) {
        ((ViewListener) obj).onLose();
    }
}
