/*
 * Blinks the camera torch every 400 ms for the preview screen: each run flips the torch, records
 * the new state in flashStarted, then reposts itself on the activity's handler.
 */
package app.listeners;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.PreviewSetActivity;

public class TorchBlinker implements Runnable {

    final PreviewSetActivity activity;

    public TorchBlinker(PreviewSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // torchStopped only skips the flip; the repost below still happens, so the loop keeps
        // running until the callback is removed from the handler.
        if (!activity.torchStopped) {
            if (activity.flashStarted) {
                try {
                    if (activity.flashStarted) {
                        activity.cameraManager.setTorchMode(activity.cameraId, false);
                        activity.flashStarted = false;
                    }
                } catch (Exception e) {
                }
            } else {
                try {
                    if (!activity.flashStarted) {
                        activity.cameraManager.setTorchMode(activity.cameraId, true);
                        activity.flashStarted = true;
                    }
                } catch (Exception e2) {

                }
            }
        }
        activity.handler.postDelayed(this, 400);
    }


}
