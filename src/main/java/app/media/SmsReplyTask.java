package app.media;

import android.content.Intent;
import android.net.Uri;

import audio.CallAudioRouter;

/**
 * Runs after the call screen hung up with a chosen reply: opens the SMS composer for the caller with
 * that text.
 */
public final class SmsReplyTask implements Runnable {
    public final CallAudioRouter router;
    public final String message;

    public SmsReplyTask(CallAudioRouter router, String message) {
        this.router = router;
        this.message = message;
    }

    @Override
    public void run() {
        if (router.call == null || router.call.getDetails().getHandle() == null) return;
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("sms", router.call.getDetails().getHandle().getSchemeSpecificPart(), null));
        intent.putExtra("sms_body", message);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        router.context.startActivity(intent);
    }
}
