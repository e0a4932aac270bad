package app.listeners2;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallAnnouncerActivity;

/**
 * Applies the slider value as the speech pitch.
 */
public final class SpeechPitchSliderListener implements n8.a_2 {
    public final CallAnnouncerActivity activity;

    public SpeechPitchSliderListener(CallAnnouncerActivity callAnnouncerActivity) {
        this.activity = callAnnouncerActivity;
    }

    @Override // n8.a_2
    public void a(Object obj, float f, boolean z) {
        CallAnnouncerActivity activity = this.activity;
        // For example, 0 becomes 0.1, and 1.5 passes through unchanged.
        activity.pitch = f;
        // a pitch of zero is replaced by the smallest allowed value
        if (f <= 0.0F) {
            activity.pitch = 0.1F;
        }
        activity.textToSpeech.setPitch(activity.pitch);
    }
}
