/*
 * On a contacts reload, drops the contacts and favourites adapters and hands the new lists to
 * MainContactsCallback, which builds both lists again.
 */
package listeners;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MainActivity;

import java.util.ArrayList;

import app.calls2.ContactLoader;
import app.listeners.MainContactsCallback;
import app.data.Record;

/** Reloaded contacts: the contacts and favourites lists are built again from them. */
public final class ContactsRefreshCallback implements ContactLoader.LoadCallback {
    public final MainActivity activity;

    public ContactsRefreshCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ArrayList<Record> contacts, ArrayList<Record> favorites) {
        // Both adapter fields are nulled before the hand-off, so MainContactsCallback finds them
        // unset, as on a first load.
        activity.contactsPanel.contactsAdapter = null;
        activity.favoritesPanel.favoritesAdapter = null;
        new MainContactsCallback(activity).onLoaded(contacts, favorites);
    }
}
