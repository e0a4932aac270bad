/*
 * Mirrors the finish listener with its branches swapped. When AnswerLeft is true, or unset since
 * it defaults to true, the call is answered through the activity; otherwise the activity is
 * finished.
 */
package app.listeners2;

import android.view.View;

import app.incall.IncomingCallView;

import java.util.Objects;

public final /* synthetic */ class AnswerSwipeReverseListener implements View.OnClickListener {
    public final /* synthetic */ IncomingCallView presenter;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        IncomingCallView incomingCallView = this.presenter;
        Objects.requireNonNull(incomingCallView);
        try {
            if (incomingCallView.preferences.preferences.getBoolean("AnswerLeft", true)) {
                incomingCallView.activity.answerCall();
            } else {
                incomingCallView.activity.finish();
            }
        } catch (Exception e) {
            // An exception from either branch is printed and swallowed rather than passed back to
            // the view.
            e.printStackTrace();
        }
    }

    public /* synthetic */ AnswerSwipeReverseListener(IncomingCallView incomingCallView) {
        this.presenter = incomingCallView;
    }
}
