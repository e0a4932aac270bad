/*
 * Forwards a click to CallAnnouncerActivity.onTestClicked, passing the clicked view unchanged; the
 * test behaviour itself lives in the activity.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallAnnouncerActivity;

public final class CallAnnouncerTestClickListener implements View.OnClickListener {
    public final CallAnnouncerActivity activity;

    public CallAnnouncerTestClickListener(CallAnnouncerActivity callAnnouncerActivity) {
        this.activity = callAnnouncerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onTestClicked(view);
    }
}
