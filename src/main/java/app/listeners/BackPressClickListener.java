/*
 * Turns a click on whatever view it is attached to into the call history detail screen's own
 * back-press handling, so the tap acts like the back key.
 */
package app.listeners;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

public class BackPressClickListener implements View.OnClickListener {

    final CallHistoryDetailActivity activity;

    public  BackPressClickListener (CallHistoryDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onBackPressed();
    }
}
