/*
 * Wraps CallNotificationManager.clearMissedCalls as a Runnable so it can be posted or scheduled;
 * each run calls it once on the manager given at construction.
 */
package app.listeners2;

import app.notification.CallNotificationManager;

public final class ClearMissedCallsRunnable implements Runnable {
    public final CallNotificationManager notificationManager;

    public ClearMissedCallsRunnable(CallNotificationManager callNotificationManager) {
        this.notificationManager = callNotificationManager;
    }

    @Override
    public final void run() {
        this.notificationManager.clearMissedCalls();
    }
}
