package app.setup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by ICallApplication for screen on/off and media-button broadcasts; each one is
 * reported to the callback.
 */
public class ScreenEventReceiver extends BroadcastReceiver {
    public final Callback callback;

    public ScreenEventReceiver(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        callback.onScreenEvent();
    }

    public interface Callback {
        void onScreenEvent();
    }
}
