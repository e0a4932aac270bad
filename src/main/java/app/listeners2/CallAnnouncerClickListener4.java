package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallAnnouncerActivity;

public final class CallAnnouncerClickListener4 implements View.OnClickListener {

    public final CallAnnouncerActivity activity;

    public CallAnnouncerClickListener4(CallAnnouncerActivity activity) {
        this.activity = activity;
    }

    /**
     * Only forwards to CallAnnouncerActivity._lambda$setOnClick$5; keep click behaviour in the
     * activity.
     */
    @Override
    public void onClick(View view) {
        this.activity.onSaveClicked(view);
    }
}
