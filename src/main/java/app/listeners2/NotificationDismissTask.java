/*
 * Runnable that decides whether call notifications can be cleared, based on the first call held by
 * the application's CallService.
 */
package app.listeners2;

import android.telecom.Call;

import com.branelia.callscreen.ioscallscreen.CallerId.application.ICallApplication;
import com.branelia.callscreen.ioscallscreen.CallerId.service.CallService;

import app.notification.CallNotificationManager;

public final class NotificationDismissTask implements Runnable {
    public final CallNotificationManager player;

    public NotificationDismissTask(CallNotificationManager player) {
        this.player = player;
    }

    @Override
    public final void run() {
        CallNotificationManager player = this.player;
        // A null dismissHandler means no dismissal is pending, so the task does nothing. Clearing
        // the handler first makes any repeated run a no-op until it is set again.
        if (player.dismissHandler != null) {
            player.dismissHandler = null;
            CallService service = ICallApplication.instance.callService;
            // Everything is cleared when there is no service, no call, or the first call is
            // disconnecting or disconnected. Otherwise scheduleDismiss is called.
            if (service == null || service.getCalls().isEmpty()
                    || service.getCalls().get(0).getState() == Call.STATE_DISCONNECTED
                    || service.getCalls().get(0).getState() == Call.STATE_DISCONNECTING) {
                player.cancelAllNotifications();
            } else {
                player.scheduleDismiss();
            }
        }
    }
}
