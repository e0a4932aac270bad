/*
 * Result callback for the ringtone picker. On RESULT_OK it asks RingtoneSettingsHelper to show its
 * customIcon as selected, and any other result changes nothing.
 */
package app.listeners2;

import android.app.Activity;

import androidx.activity.result.ActivityResult;

import app.callscreen.RingtoneSettingsHelper;
import app.result.ActivityResultLauncher;

public final class RingtonePickResultListener implements ActivityResultLauncher.ResultCallback {
    public final RingtoneSettingsHelper host;

    public RingtonePickResultListener(RingtoneSettingsHelper host) {
        this.host = host;
    }

    @Override
    public final void onResult(Object obj) {
        // The cast requires the launcher to deliver an ActivityResult.
        ActivityResult result = (ActivityResult) obj;
        if (result.getResultCode() == Activity.RESULT_OK) {
            this.host.showSelected(this.host.customIcon);
        }
    }
}
