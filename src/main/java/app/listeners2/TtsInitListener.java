package app.listeners2;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

import calls.CallAnnouncer;

/**
 * Sets US English on the announcer's speech engine once the engine is ready, then lets it speak.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final CallAnnouncer ttsHelper;

    public TtsInitListener(CallAnnouncer ttsHelper) {
        this.ttsHelper = ttsHelper;
    }

    @Override // android.speech.tts.TextToSpeech.OnInitListener
    public final void onInit(int status) {
        CallAnnouncer ttsHelper = this.ttsHelper;
        // 0 is TextToSpeech.SUCCESS
        if (status == TextToSpeech.SUCCESS) {
            // On any other status the engine keeps its default language.
            ttsHelper.engine.setLanguage(Locale.US);
            ttsHelper.onReady();
        }
    }
}
