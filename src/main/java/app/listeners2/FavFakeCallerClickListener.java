/*
 * Opens FavActivity so the user can pick a favourite contact for the fake-call settings. The
 * intent is tagged with from set to fromFakeCaller, and the result goes through the controller's
 * shared ActivityResultLauncher.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.FavActivity;

import app.callscreen.FakeCallSettingsController;
import app.result.ActivityResultLauncher;

public final class FavFakeCallerClickListener implements View.OnClickListener {
    public final FakeCallSettingsController host;

    public FavFakeCallerClickListener(FakeCallSettingsController host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        FakeCallSettingsController pickerHost = this.host;
        Intent intent = new Intent(pickerHost.activity, FavActivity.class);
        intent.putExtra("from", "fromFakeCaller");
        ActivityResultLauncher.ResultCallback listener = new FakeCallerPickResultListener(pickerHost);
        ActivityResultLauncher launcher = pickerHost.pickerLauncher;
        // The callback is set on the shared launcher before launching, replacing any earlier one,
        // so this result reaches FakeCallerPickResultListener.
        launcher.callback = listener;
        // The second argument is null, so no launch options are supplied.
        launcher.launcher.launch(intent, null);
    }
}
