// Stand-in for a Google Mobile Ads internal remote AdChoices info: its image binders (the SDK is not served on Maven Central).
package app.media;

import android.os.RemoteException;

import java.util.List;

public interface ClassifierList {
    void refresh() throws RemoteException;

    List getItems() throws RemoteException;
}
