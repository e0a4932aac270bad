/*
 * Opens the conference-participants dialog when tapped. The shared conferencePending flag on
 * CallAudioRouter stops repeated taps from opening more dialogs. A ClearFlagClickListener built on
 * the same router is handed to the dialog.
 */
package app.listeners2;

import android.app.Activity;
import android.telecom.Call;
import android.view.View;

import java.util.List;

import audio.CallAudioRouter;
import app.calls.CallHelper;
import app.calls4.DialogHelper;

public final class CallConferenceClickListener implements View.OnClickListener {
    public final CallAudioRouter callController;

    public CallConferenceClickListener(CallAudioRouter callController) {
        this.callController = callController;
    }

    @Override
    public final void onClick(View view) {
        // Taps are ignored while conferencePending is true. This method only sets the flag, so
        // something else must clear it before the dialog can open again.
        if (!this.callController.conferencePending) {
            CallAudioRouter callActionController = this.callController;
            callActionController.conferencePending = true;

            try {
                Call conferenceCall = CallHelper.findConferenceCall(callActionController.activity.getApplicationContext());
                // With no active conference call, nothing is shown.
                if (conferenceCall != null) {
                    Activity activity = this.callController.activity;
                    List<Call> children = conferenceCall.getChildren();
                    DialogHelper.showConferenceDialog(activity, children, new ClearFlagClickListener(this.callController));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
