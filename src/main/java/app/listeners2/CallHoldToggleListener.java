/*
 * Toggles hold on the call tracked by CallAudioRouter: a held call is resumed and a call in any
 * other state is put on hold. With no tracked call the click does nothing.
 */
package app.listeners2;

import android.telecom.Call;
import android.view.View;

import audio.CallAudioRouter;

public final class CallHoldToggleListener implements View.OnClickListener {
    public final CallAudioRouter controller;

    public CallHoldToggleListener(CallAudioRouter callAudioRouter) {
        this.controller = callAudioRouter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CallAudioRouter controller = this.controller;
        Call call = controller.call;
        if (call != null) {
            // The state is read once, so a single click issues exactly one hold or unhold request.
            int state = call.getState();
            Call current = controller.call;
            // 3 is Call.STATE_HOLDING
            if (state == Call.STATE_HOLDING) {
                current.unhold();
            } else {
                current.hold();
            }
        }
    }
}
