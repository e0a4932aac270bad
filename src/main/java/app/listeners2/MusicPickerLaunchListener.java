/*
 * Starts MusicPickerActivity from the ringtone settings screen. It first points the helper's
 * picker launcher at a fresh RingtonePickResultListener, so the picked result is delivered back to
 * that helper.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MusicPickerActivity;

import app.callscreen.RingtoneSettingsHelper;

public final /* synthetic */ class MusicPickerLaunchListener implements View.OnClickListener {
    public final /* synthetic */ RingtoneSettingsHelper presenter;

    public /* synthetic */ MusicPickerLaunchListener(RingtoneSettingsHelper ringtoneSettingsHelper) {
        this.presenter = ringtoneSettingsHelper;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RingtoneSettingsHelper ringtoneSettingsHelper = this.presenter;
        // The callback is set before the launch so that it is in place when the result arrives;
        // each click replaces the previous callback.
        this.presenter.pickerLauncher.callback = new RingtonePickResultListener(ringtoneSettingsHelper);
        ringtoneSettingsHelper.pickerLauncher.launcher.launch(new Intent(ringtoneSettingsHelper.activity, MusicPickerActivity.class), null);
    }
}
