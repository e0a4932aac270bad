/*
 * Builds its item list once from a ClassifierList: the source is refreshed, then each item that is
 * an IBinder and yields a NativeAdSource is wrapped in a NativeAdItem. RemoteExceptions are
 * logged, not thrown.
 */
package app.media;

import android.os.IBinder;
import android.os.RemoteException;

import app.ads.NativeAdContent;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdItemList
extends NativeAdContent.ItemSource {
    public final List items = new ArrayList<>();

    public NativeAdItemList(ClassifierList classifierList) {
        // A failed refresh is logged and the items are still read.
        try {
            classifierList.refresh();
        }
        catch (RemoteException remoteException) {
            AdLogger.error("", remoteException);
        }
        try {
            for (Object item : classifierList.getItems()) {
                NativeAdSource source;
                // Items that are not binders, or whose binder yields no interface, are skipped.
                if (item instanceof IBinder) {
                    source = NativeAdFactory.asInterface((IBinder) item);
                } else {
                    source = null;
                }
                if (source != null) {
                    this.items.add(new NativeAdItem(source));
                }
            }
            return;
        }
        catch (RemoteException remoteException) {
            AdLogger.error("", remoteException);
            return;
        }
    }
}
