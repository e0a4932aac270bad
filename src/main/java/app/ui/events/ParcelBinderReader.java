package app.ui.events;

import android.os.Parcel;

import remote.RemoteObject;
import util.ListenerList;

public final class ParcelBinderReader implements ListenerList.Event {

    public ParcelBinderReader(ViewListener.ListenerState listenerState, boolean z, int i) {
    }

    public static RemoteObject readBinder(Parcel parcel) {
        RemoteObject remoteObject = RemoteObject.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled after the read, so callers must not touch it after this call.
        parcel.recycle();
        return remoteObject;
    }

    @Override
    public void invoke(Object obj) {
        ((ViewListener) obj).onLose();
    }
}
