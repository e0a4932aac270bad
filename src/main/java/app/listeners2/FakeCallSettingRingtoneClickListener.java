/*
 * Adapts FakeCallSettingActivity.onRingtoneClicked to View.OnClickListener. The activity reference
 * is fixed when the listener is built, and each click calls that handler once.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.FakeCallSettingActivity;

/**
 * Delegates clicks to FakeCallSettingActivity.onRingtoneClicked with the clicked view.
 */
public final class FakeCallSettingRingtoneClickListener implements View.OnClickListener {
    public final FakeCallSettingActivity activity;

    public FakeCallSettingRingtoneClickListener(FakeCallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRingtoneClicked(v);
    }
}
