/*
 * Toggles the microphone mute through the InCallService, then redraws the mute button from the
 * audio state read back afterwards. Without a service, nothing happens.
 */
package app.listeners2;

import android.telecom.InCallService;
import android.view.View;

import audio.CallAudioRouter;

public final class MuteToggleClickListener implements View.OnClickListener {
    public final CallAudioRouter controller;

    public MuteToggleClickListener(CallAudioRouter callAudioRouter) {
        this.controller = callAudioRouter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CallAudioRouter controller = this.controller;
        InCallService service = controller.service;
        if (service != null) {
            service.setMuted(!service.getCallAudioState().isMuted());
            // The button shows the mute state queried again after the change, not the value that
            // was requested.
            controller.updateMuteButton(controller.muteButton, controller.service.getCallAudioState().isMuted());
        }
    }
}
