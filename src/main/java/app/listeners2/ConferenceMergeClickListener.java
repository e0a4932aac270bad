/*
 * Click handler that joins the active call into a conference, reading the current calls through
 * CallHelper with the application context.
 */
package app.listeners2;

import android.content.Context;
import android.telecom.Call;
import android.view.View;

import app.calls.CallHelper;
import audio.CallAudioRouter;

import java.util.List;

public final class ConferenceMergeClickListener implements View.OnClickListener {
    public final CallAudioRouter callScreen;

    public ConferenceMergeClickListener(CallAudioRouter callScreen) {
        this.callScreen = callScreen;
    }

    @Override
    public final void onClick(View view) {
        Context applicationContext =
                this.callScreen.context.getApplicationContext();
        List<Call> calls = CallHelper.getCalls(applicationContext);
        // Only the call found by findActiveCall is used; with none, the click does nothing.
        Call activeCall = CallHelper.findActiveCall(calls);
        if (activeCall != null) {
            List<Call> conferenceableCalls =
                    activeCall.getConferenceableCalls();
            // A separate conferenceable call is preferred, and only the first in the list is
            // conferenced with the active call; mergeConference is tried only when that list is
            // empty and the call reports the merge capability. With neither, the click does
            // nothing.
            if (!conferenceableCalls.isEmpty()) {
                activeCall.conference(conferenceableCalls.get(0));
            } else if (activeCall.getDetails().can(Call.Details.CAPABILITY_MERGE_CONFERENCE)) {
                activeCall.mergeConference();
            }
        }
    }
}
