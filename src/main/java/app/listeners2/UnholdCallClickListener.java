/*
 * Resumes a held call. It looks up the current call and the held call that CallHelper.findHeldCall
 * picks from all calls. The current call is resumed if it is on hold; otherwise the held call
 * found is resumed. If there is neither, nothing happens.
 */
package app.listeners2;

import android.telecom.Call;
import android.view.View;

import audio.CallAudioRouter;
import app.calls.CallHelper;

public final class UnholdCallClickListener implements View.OnClickListener {
    public final CallAudioRouter controller;

    public UnholdCallClickListener(CallAudioRouter callAudioRouter) {
        this.controller = callAudioRouter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CallAudioRouter controller = this.controller;
        // Both lookups go through the application context of the router's context rather than the
        // context itself.
        Call selectedCall = CallHelper.findHeldCall(CallHelper.getCalls(controller.context.getApplicationContext()));
        Call currentCall = CallHelper.getCurrentCall(controller.context.getApplicationContext());
        // prefer the current call if it is on hold (Call.STATE_HOLDING), else the other one
        if (currentCall != null && currentCall.getState() == Call.STATE_HOLDING) {
            currentCall.unhold();
        } else if (selectedCall != null) {
            selectedCall.unhold();
        }
    }
}
