/*
 * Forwards a click to CallLogActivity.onBackClick with the clicked view; the back behaviour itself
 * lives in the activity.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallLogActivity;

public final class CallLogBackClickListener implements View.OnClickListener {
    public final CallLogActivity activity;

    public CallLogBackClickListener(CallLogActivity callLogActivity) {
        this.activity = callLogActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
