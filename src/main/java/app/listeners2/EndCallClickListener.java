/*
 * Ends the current call on each click by passing the router's activity to
 * CallHelper.endCurrentCall.
 */
package app.listeners2;

import android.view.View;

import audio.CallAudioRouter;
import app.calls.CallHelper;

public final class EndCallClickListener implements View.OnClickListener {
    public final CallAudioRouter holder;

    public EndCallClickListener(CallAudioRouter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The activity is read from the router at click time.
        CallHelper.endCurrentCall(holder.activity);
    }
}
