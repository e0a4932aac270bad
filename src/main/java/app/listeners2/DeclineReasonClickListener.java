/*
 * Decline-with-message action on the incoming-call screen that loads four canned replies from
 * string resources and shows them in a message sheet.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.R;

import app.calls4.DialogHelper;
import app.incall.IncomingCallView;

public final class DeclineReasonClickListener implements View.OnClickListener {
    public final IncomingCallView presenter;

    public DeclineReasonClickListener(IncomingCallView presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        IncomingCallView presenter = this.presenter;
        String[] strings = {presenter.activity.getString(R.string.meeting_right_now), presenter.activity.getString(R.string.driving_right_now), presenter.activity.getString(R.string.busy_right_now), presenter.activity.getString(R.string.not_convenient)};
        // The selection callback is a FinishActivityListener built from the same presenter, so it
        // acts on this incoming-call screen.
        DialogHelper.showIncomingMessageSheet(presenter.activity, strings, new FinishActivityListener(presenter));
    }
}
