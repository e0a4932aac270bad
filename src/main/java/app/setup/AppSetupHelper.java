package app.setup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by ICallApplication for screen on/off and media-button broadcasts; each one is
 * reported to the callback.
 */
public class AppSetupHelper extends BroadcastReceiver {
    public final SetupCallback callback;

    public AppSetupHelper(SetupCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        callback.onSetupComplete();
    }

    public interface SetupCallback {
        void onSetupComplete();
    }
}
