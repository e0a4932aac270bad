/*
 * Holds one FakeCallSettingActivity, set when the listener is built. Each click calls its
 * onCallerInfoOpened with the clicked view, and nothing else is stored.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.FakeCallSettingActivity;

/**
 * Forwards clicks to the fake call settings activity's onCallerInfoOpened.
 */
public final class FakeCallSettingCallerInfoClickListener implements View.OnClickListener {
    public final FakeCallSettingActivity activity;

    public FakeCallSettingCallerInfoClickListener(FakeCallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onCallerInfoOpened(v);
    }
}
