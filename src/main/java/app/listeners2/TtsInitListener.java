package app.listeners2;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

import app.phone.TtsHelper;

/**
 * Sets US English on the helper's speech engine once the engine is ready.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final TtsHelper ttsHelper;

    public TtsInitListener(TtsHelper ttsHelper) {
        this.ttsHelper = ttsHelper;
    }

    @Override // android.speech.tts.TextToSpeech.OnInitListener
    public final void onInit(int i) {
        TtsHelper ttsHelper = this.ttsHelper;
        // 0 is TextToSpeech.SUCCESS
        if (i == 0) {
            // On any other status the engine keeps its default language.
            ttsHelper.textToSpeech.setLanguage(Locale.US);
        }
    }
}
