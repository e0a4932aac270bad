/*
 * Finishes the activity held by the incoming-call view whichever dialog index is chosen; the index
 * itself is ignored.
 */
package app.listeners2;

import app.calls4.DialogHelper;
import app.incall.IncomingCallView;

public final class FinishOnChoiceListener implements DialogHelper.IndexCallback {
    public final IncomingCallView activity;

    public FinishOnChoiceListener(IncomingCallView activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int index) {
        activity.activity.finish();
    }
}
