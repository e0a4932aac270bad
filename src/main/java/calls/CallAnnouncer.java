package calls;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;

import app.calls.VideoStatusPreferences;
import app.listeners2.TtsInitListener;

/**
 * The call announcer: speaks the caller as the settings of the announcer screen say.
 */
public class CallAnnouncer {
    public final Context context;
    public final VideoStatusPreferences prefs;
    public final TextToSpeech engine;
    public boolean ready;
    /** What was asked before the engine was ready: spoken once it is. */
    public String pendingText;
    public int pendingCount;

    public CallAnnouncer(Context context, VideoStatusPreferences prefs) {
        this.context = context;
        this.prefs = prefs;
        this.engine = new TextToSpeech(context, new TtsInitListener(this));
    }

    /**
     * Speaks "before name after" speak_count times for a ringing call. name is null for a number
     * that is not in the contacts: then the number is spoken, if speak_unknown is on.
     */
    public void announce(String name, String number) {
        SharedPreferences settings = prefs.preferences;
        if (!settings.getBoolean("speak_name", false)) {
            return;
        }
        if (name == null || name.isEmpty()) {
            if (!settings.getBoolean("speak_unknown", false)) {
                return;
            }
            name = number;
        }
        int ringerMode = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
        if ((ringerMode == AudioManager.RINGER_MODE_VIBRATE && !settings.getBoolean("speak_in_vibrate", false))
                || (ringerMode == AudioManager.RINGER_MODE_SILENT && !settings.getBoolean("speak_in_silent", false))) {
            return;
        }
        // As the announcer screen does, values of zero or below become 0.1.
        float rate = settings.getFloat("speech_rate", 1);
        float pitch = settings.getFloat("speech_pitch", 1);
        engine.setSpeechRate(rate <= 0 ? 0.1f : rate);
        engine.setPitch(pitch <= 0 ? 0.1f : pitch);
        String text = settings.getString("txt_before", "") + " " + name + " " + settings.getString("txt_after", "is calling");
        int count = Integer.parseInt(settings.getString("speak_count", "1"));
        if (ready) {
            speak(text, count);
        } else {
            pendingText = text;
            pendingCount = count;
        }
    }

    public void onReady() {
        ready = true;
        if (pendingText != null) {
            speak(pendingText, pendingCount);
            pendingText = null;
        }
    }

    public void speak(String text, int count) {
        for (int i = 0; i < count; i++) {
            engine.speak(text, TextToSpeech.QUEUE_ADD, null, "announce" + i);
        }
    }
}
