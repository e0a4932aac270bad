/*
 * Binds one FakeCallSettingActivity when the listener is built. Each click calls its onBackClicked
 * with the clicked view, and the listener holds no other state.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.FakeCallSettingActivity;

/**
 * Forwards clicks to the fake call settings activity's onBackClicked.
 */
public final class FakeCallSettingBackClickListener implements View.OnClickListener {
    public final FakeCallSettingActivity activity;
    public FakeCallSettingBackClickListener(FakeCallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackClicked(v);
    }
}
