/*
 * Lets a view's click reach CallAnnouncerActivity's save handler by holding the activity captured
 * at construction and forwarding to it on each click.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallAnnouncerActivity;

public final class CallAnnouncerSaveClickListener implements View.OnClickListener {

    /**
     * Final, so the listener can never be pointed at a different activity.
     */
    public final CallAnnouncerActivity activity;

    public CallAnnouncerSaveClickListener(CallAnnouncerActivity activity) {
        this.activity = activity;
    }

    /**
     * Only forwards to CallAnnouncerActivity.onSaveClicked; keep click behaviour in the
     * activity.
     */
    @Override
    public void onClick(View view) {
        this.activity.onSaveClicked(view);
    }
}
