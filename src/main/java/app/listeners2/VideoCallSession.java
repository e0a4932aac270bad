package app.listeners2;

import android.content.ContentUris;
import android.content.Intent;
import android.provider.ContactsContract;

import audio.CallAudioRouter;

/**
 * Opens a video call with the caller in the chosen app: WhatsApp and WhatsApp Business through the
 * contact's video-call data row, another app at its start screen.
 */
public final class VideoCallSession {
    public final CallAudioRouter router;

    public VideoCallSession(CallAudioRouter router) {
        this.router = router;
    }

    public void start(String packageName) {
        Long dataId = "com.whatsapp".equals(packageName) ? router.whatsappDataId
                : "com.whatsapp.w4b".equals(packageName) ? router.whatsappBusinessDataId : null;
        Intent intent;
        if (dataId != null) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId),
                    "vnd.android.cursor.item/vnd." + packageName + ".video.call");
            intent.setPackage(packageName);
        } else {
            intent = router.activity.getPackageManager().getLaunchIntentForPackage(packageName);
        }
        if (intent == null) return;
        try {
            router.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
