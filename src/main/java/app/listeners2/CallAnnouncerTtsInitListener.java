/*
 * Callback for the announcer activity's TextToSpeech engine: once initialisation succeeds it sets
 * US English on activity.tts; on any other status it leaves the engine as it is.
 */
package app.listeners2;

import android.speech.tts.TextToSpeech;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallAnnouncerActivity;

import java.util.Locale;

public final class CallAnnouncerTtsInitListener implements TextToSpeech.OnInitListener {
    public final CallAnnouncerActivity activity;

    public CallAnnouncerTtsInitListener(CallAnnouncerActivity callAnnouncerActivity) {
        this.activity = callAnnouncerActivity;
    }

    @Override // android.speech.tts.TextToSpeech.OnInitListener
    public final void onInit(int status) {
        CallAnnouncerActivity activity = this.activity;
        // 0 is TextToSpeech.SUCCESS
        if (status == TextToSpeech.SUCCESS) {
            activity.tts.setLanguage(Locale.US);
        }
    }
}
