/*
 * Forwards a click to SpeedDialActivity.onBackClick with the clicked view; the back behaviour
 * itself lives in the activity.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.SpeedDialActivity;

public final class SpeedDialBackClickListener implements View.OnClickListener {
    public final SpeedDialActivity activity;

    public SpeedDialBackClickListener(SpeedDialActivity speedDialActivity) {
        this.activity = speedDialActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
