/*
 * Binds one FakeCallSettingActivity when the listener is built. Each click calls its
 * onScheduleClicked handler with the clicked view, and the listener keeps no other state.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.FakeCallSettingActivity;

/**
 * Forwards clicks to the activity's onScheduleClicked, passing the view unchanged.
 */
public final class FakeCallSettingScheduleClickListener implements View.OnClickListener {

    public final FakeCallSettingActivity activity;

    public FakeCallSettingScheduleClickListener(FakeCallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onScheduleClicked(view);
    }
}
