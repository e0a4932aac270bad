/*
 * A single shared, stateless runnable that closes the recorded PostCallActivity, if any, removing
 * its task and clearing the static reference so that a second run does nothing.
 */
package app.listeners2;

import android.app.Activity;

import com.branelia.callscreen.ioscallscreen.CallerId.main.PostCallActivity;

public final class FinishPostCallActivityRunnable implements Runnable {
    public static final FinishPostCallActivityRunnable INSTANCE = new FinishPostCallActivityRunnable();

    @Override // java.lang.Runnable
    public final void run() {
        Activity activity = PostCallActivity.runningInstance;
        if (activity != null) {
            activity.finishAndRemoveTask();
            PostCallActivity.runningInstance = null;
        }
    }
}
