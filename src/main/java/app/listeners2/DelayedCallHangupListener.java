/*
 * Handles a quick-reply message chosen for a call: it disconnects the call, then posts
 * SmsReplyTask with the message after 500 ms.
 */
package app.listeners2;

import android.os.Handler;

import audio.CallAudioRouter;
import app.calls4.DialogHelper;
import app.media.SmsReplyTask;

public final class DelayedCallHangupListener implements DialogHelper.StringCallback {
    public final CallAudioRouter callController;

    public DelayedCallHangupListener(CallAudioRouter callController) {
        this.callController = callController;
    }

    @Override
    public final void onSelected(String message) {
        CallAudioRouter callActionController = this.callController;

        callActionController.call.disconnect();
        // The no-argument Handler uses the current thread's Looper, so this callback must run on a
        // Looper thread.
        Handler handler = new Handler();
        handler.postDelayed(new SmsReplyTask(callActionController, message), 500L);
    }
}
