/*
 * Passes each content change it is registered for to its listener as the tag "contact". Delivery
 * goes through a main-looper Handler, so it arrives on the main thread; selfChange is ignored.
 */
package observers;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/** Tells its listener when the contacts change. */
public class ContactsObserver extends ContentObserver {
    public final Listener listener;

    public ContactsObserver(Listener listener) {
        super(new Handler(Looper.getMainLooper()));
        this.listener = listener;
    }

    @Override
    public void onChange(boolean selfChange) {
        listener.onDataChanged("contact");
    }

    public interface Listener {
        void onDataChanged(String changeType);
    }
}
