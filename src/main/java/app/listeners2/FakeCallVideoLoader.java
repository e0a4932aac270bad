/*
 * Runnable that reads the fake-call video setting and passes the result to a FakeCallUiTask posted
 * on the UI thread.
 */
package app.listeners2;

import com.branelia.callscreen.ioscallscreen.CallerId.main.FakeCallActivity;

import app.fakecall.FakeCallUiTask;

public final class FakeCallVideoLoader implements Runnable {
    public final FakeCallActivity activity;

    public FakeCallVideoLoader(FakeCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FakeCallActivity activity = this.activity;
        try {
            String videoUriString = null;
            // The stored URI is read only when "alvideo" is true, and otherwise null is passed on.
            // Any exception is printed, and then no UI task is posted.
            if (activity.preferences.preferences.getBoolean("alvideo", false)) {
                videoUriString = activity.preferences.preferences.getString("videouri", null);
            }
            activity.runOnUiThread(new FakeCallUiTask(activity, videoUriString));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
