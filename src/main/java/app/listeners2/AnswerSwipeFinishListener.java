/*
 * Handles a click on the incoming-call screen. When the AnswerLeft preference is true, or unset
 * since it defaults to true, the activity is finished; otherwise answerCall is invoked on it.
 */
package app.listeners2;

import android.view.View;

import app.incall.IncomingCallView;

import java.util.Objects;

public final /* synthetic */ class AnswerSwipeFinishListener implements View.OnClickListener {
    public final /* synthetic */ IncomingCallView presenter;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        IncomingCallView incomingCallView = this.presenter;
        Objects.requireNonNull(incomingCallView);
        try {
            if (incomingCallView.preferences.preferences.getBoolean("AnswerLeft", true)) {
                incomingCallView.activity.finish();
            } else {
                incomingCallView.activity.answerCall();
            }
        } catch (Exception e) {
            // Any exception from the preference read or the activity call is printed and
            // swallowed, so a failing click leaves the screen as it was.
            e.printStackTrace();
        }
    }

    public /* synthetic */ AnswerSwipeFinishListener(IncomingCallView incomingCallView) {
        this.presenter = incomingCallView;
    }
}
