/*
 * Click handler that closes the incoming-call screen by finishing the activity held by the given
 * IncomingCallView, whichever view was tapped.
 */
package app.listeners2;

import android.view.View;

import app.incall.IncomingCallView;

public final class ActivityFinishListener implements View.OnClickListener {
    public final IncomingCallView presenter;

    public ActivityFinishListener(IncomingCallView presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        presenter.activity.finish();
    }
}
