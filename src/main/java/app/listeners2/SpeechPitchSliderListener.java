/*
 * Keeps the announcer activity's speechPitch in step with the slider and applies it to the TTS
 * engine on every change, whether or not the user made it.
 */
package app.listeners2;

import com.google.android.material.slider.Slider;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallAnnouncerActivity;

public final class SpeechPitchSliderListener implements Slider.OnChangeListener {
    public final CallAnnouncerActivity activity;

    public SpeechPitchSliderListener(CallAnnouncerActivity callAnnouncerActivity) {
        this.activity = callAnnouncerActivity;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        CallAnnouncerActivity activity = this.activity;
        activity.speechPitch = value;
        // a pitch of zero is replaced by the smallest allowed value
        if (value <= 0.0F) {
            activity.speechPitch = 0.1F;
        }
        activity.tts.setPitch(activity.speechPitch);
    }
}
