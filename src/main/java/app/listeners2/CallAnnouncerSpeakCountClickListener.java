/*
 * Binds one CallAnnouncerActivity to a view's click events, so the speak-count handler runs on
 * that activity whenever the view is tapped.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallAnnouncerActivity;

/**
 * Click listener that forwards the clicked view to CallAnnouncerActivity.onSpeakCountClicked.
 */
public final class CallAnnouncerSpeakCountClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor; the listener keeps this activity referenced as long as it
     * exists.
     */
    public final CallAnnouncerActivity activity;

    public CallAnnouncerSpeakCountClickListener(CallAnnouncerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onSpeakCountClicked(view);
    }
}
