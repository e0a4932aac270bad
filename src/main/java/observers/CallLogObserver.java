/*
 * Passes each content change it is registered for to its listener as the tag "call". Delivery goes
 * through a main-looper Handler, so it arrives on the main thread; selfChange is ignored.
 */
package observers;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/** Tells its listener when the call log changes. */
public class CallLogObserver extends ContentObserver {
    public final Listener listener;

    public CallLogObserver(Listener listener) {
        super(new Handler(Looper.getMainLooper()));
        this.listener = listener;
    }

    @Override
    public void onChange(boolean selfChange) {
        listener.onDataChanged("call");
    }

    public interface Listener {
        void onDataChanged(String changeType);
    }
}
