/*
 * Click handler that finishes the activity held by the given PresenterHost, closing that screen
 * whichever view was tapped.
 */
package app.listeners2;

import android.view.View;

import app.callui.PresenterHost;

public final class PresenterFinishListener implements View.OnClickListener {
    public final PresenterHost presenter;

    public PresenterFinishListener(PresenterHost presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        presenter.activity.finish();
    }
}
