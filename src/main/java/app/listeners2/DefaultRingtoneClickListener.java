package app.listeners2;

import android.view.View;

import app.callscreen.RingtoneSettingsHelper;
import com.branelia.callscreen.ioscallscreen.R;

import java.io.File;

/**
 * The preference points at the file before the copy runs, so it always holds this path once
 * clicked, unless the copy fails (copyRawResource then removes it).
 */
public final class DefaultRingtoneClickListener implements View.OnClickListener {
    public final RingtoneSettingsHelper ringtoneController;

    public DefaultRingtoneClickListener(RingtoneSettingsHelper ringtoneController) {
        this.ringtoneController = ringtoneController;
    }

    /**
     * The file name is fixed, so every click targets the same file in the app's files directory.
     */
    @Override
    public final void onClick(View view) {
        // update UI
        ringtoneController.showSelected(ringtoneController.defaultIcon);
        // prepare output file
        File targetFile = new File(ringtoneController.activity.getFilesDir(), "fake_def_ring_tone.mp3");
        // save path in preferences
        ringtoneController.preferences.editor
                .putString("PREF_FC_RINGTONE", targetFile.getAbsolutePath())
                .commit();
        // copy default raw resource to file
        ringtoneController.copyRawResource(R.raw.incoming_call_ringtone, targetFile);
    }
}
