/*
 * Reports the outcome of choosing a ringtone file back to MusicPickerActivity. On success it calls
 * NotificationHandlerService.dismissFakeNotification, stores the file's absolute path under
 * PREF_FC_RINGTONE and finishes the activity with RESULT_OK. On failure it shows a short toast and
 * leaves the activity open.
 */
package app.listeners2;

import android.app.Activity;
import android.widget.Toast;

import app.calls.VideoStatusPreferences;
import com.branelia.callscreen.ioscallscreen.CallerId.main.NotificationHandlerService;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MusicPickerActivity;

import java.io.File;
import java.util.Objects;

public final class MusicPickerResultTask implements Runnable {

    public final MusicPickerActivity activity;
    public final boolean success;
    public final File file;

    public MusicPickerResultTask(MusicPickerActivity activity, boolean success, File file) {
        this.activity = activity;
        this.success = success;
        this.file = file;
    }

    @Override
    public final void run() {
        MusicPickerActivity activity = this.activity;
        boolean success = this.success;
        File file = this.file;
        // A null activity throws here, before either branch runs.
        Objects.requireNonNull(activity);
        if (success) {
            NotificationHandlerService.dismissFakeNotification(activity, activity.preferences);
            VideoStatusPreferences prefs = activity.preferences;
            String absolutePath = file.getAbsolutePath();
            prefs.editor.putString("PREF_FC_RINGTONE", absolutePath);
            prefs.editor.commit();
            // The result is set only after the path has been committed, so the caller receives
            // RESULT_OK with the preference already saved.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
        }
    }
}
