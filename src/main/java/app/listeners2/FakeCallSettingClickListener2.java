package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.FakeCallSettingActivity;

/**
 * Delegates clicks to FakeCallSettingActivity.onRingtoneClicked with the clicked view.
 */
public final class FakeCallSettingClickListener2 implements View.OnClickListener {
    public final FakeCallSettingActivity activity;

    public FakeCallSettingClickListener2(FakeCallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRingtoneClicked(v);
    }
}
