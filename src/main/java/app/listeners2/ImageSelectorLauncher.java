/*
 * Action that opens the in-app image selector through the shared picker launcher of
 * FakeCallSettingsController.
 */
package app.listeners2;

import android.content.Intent;

import app.callscreen.FakeCallSettingsController;
import app.calls4.ActionListener;
import app.result.ActivityResultLauncher;
import com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery.ImagesSelectorActivity;

public final class ImageSelectorLauncher implements ActionListener {
    public final FakeCallSettingsController screen;
    public final ActivityResultLauncher.ResultCallback callback;

    public ImageSelectorLauncher(FakeCallSettingsController screen, ActivityResultLauncher.ResultCallback callback) {
        this.screen = screen;
        this.callback = callback;
    }

    @Override
    public void onAction() {
        FakeCallSettingsController screen = this.screen;
        ActivityResultLauncher.ResultCallback callback = this.callback;
        ActivityResultLauncher launcher = screen.pickerLauncher;
        Intent intent = new Intent(screen.activity, ImagesSelectorActivity.class);
        // A null callback leaves the launcher's existing callback in place, so the result goes to
        // whichever handler was set last; the launch itself passes no options.
        if (callback != null) {
            launcher.callback = callback;
        }
        launcher.launcher.launch(intent, null);
    }
}
