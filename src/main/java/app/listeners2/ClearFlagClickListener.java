/*
 * Click handler that only clears the conferencePending flag on a CallAudioRouter; it does not
 * touch calls or audio routes.
 */
package app.listeners2;

import android.view.View;

import audio.CallAudioRouter;

public final class ClearFlagClickListener implements View.OnClickListener {
    public final CallAudioRouter callScreen;

    public ClearFlagClickListener(CallAudioRouter callScreen) {
        this.callScreen = callScreen;
    }


    @Override
    public final void onClick(View view) {
        this.callScreen.conferencePending = false;
    }
}
