package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallAnnouncerActivity;

/**
 * Forwards clicks to onBackClicked on the captured activity, which stays referenced while
 * the listener is attached.
 */
public final /* synthetic */ class CallAnnouncerBackClickListener implements View.OnClickListener {
    public final /* synthetic */ CallAnnouncerActivity activity;

    public /* synthetic */ CallAnnouncerBackClickListener(CallAnnouncerActivity callAnnouncerActivity) {
        this.activity = callAnnouncerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onBackClicked(view);
    }
}
