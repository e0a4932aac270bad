package app.listeners2;

import com.google.android.material.slider.Slider;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallAnnouncerActivity;

/**
 * Applies every slider change straight to the activity's TextToSpeech.
 */
public final class SpeechRateChangeListener implements Slider.OnChangeListener {
    public final CallAnnouncerActivity activity;
    public SpeechRateChangeListener(CallAnnouncerActivity activity) {
        this.activity = activity;
    }

    // Callback when slider value changes; updates speech rate and synthesizer
    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        // Set new speech rate
        activity.speechRate = value;

        // Prevent speech rate from dropping below minimum threshold
        if (value <= 0.0f) {
            // Zero or negative values become 0.1. For example, 0.0 becomes 0.1 while 0.5 passes
            // through unchanged.
            activity.speechRate = 0.1f;
        }

        // Apply the new speech rate to the TextToSpeech instance
        activity.tts.setSpeechRate(activity.speechRate);
    }
}
