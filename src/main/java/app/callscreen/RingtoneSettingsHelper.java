/*
 * Sets up the ringtone choice on the fake-call settings screen. The constructor wires the default
 * and custom rows to their listeners, then makes sure PREF_FC_RINGTONE holds a path. On first run
 * it stores a path under the app's files directory and copies the bundled raw ringtone there. The
 * checkmark shown is chosen from the saved path, and showSelected leaves exactly one of the two
 * icons visible. pickerLauncher is kept for the listeners to use.
 */
package app.callscreen;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.AppCompatImageView;

import app.calls.VideoStatusPreferences;

import com.branelia.callscreen.ioscallscreen.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.listeners2.MusicPickerLaunchListener;
import app.listeners2.DefaultRingtoneClickListener;

import app.result.ActivityResultLauncher;

public class RingtoneSettingsHelper {

    public final Activity activity;
    public final VideoStatusPreferences preferences;
    public final ActivityResultLauncher<Intent, ActivityResult> pickerLauncher;

    public RelativeLayout defaultLayout;
    public RelativeLayout customLayout;
    public AppCompatImageView defaultIcon;
    public AppCompatImageView customIcon;

    public RingtoneSettingsHelper(Activity act, VideoStatusPreferences preferences, ActivityResultLauncher<Intent, ActivityResult> launcher) {
        this.activity = act;
        this.preferences = preferences;
        this.pickerLauncher = launcher;

        this.defaultLayout = act.findViewById(R.id.loutDefault);
        this.customLayout = act.findViewById(R.id.loutCustom);
        this.defaultIcon = act.findViewById(R.id.iv_default);
        this.customIcon = act.findViewById(R.id.iv_custom);

        defaultLayout.setOnClickListener(new DefaultRingtoneClickListener(this));
        customLayout.setOnClickListener(new MusicPickerLaunchListener(this));

        // Read before the first-run block writes the default, so on first run it stays null and
        // the default icon is chosen below.
        String savedPath = preferences.preferences.getString("PREF_FC_RINGTONE", null);

        // First run: store the bundled ringtone as the default one
        if (savedPath == null) {
            File fakeTone = new File(act.getFilesDir(), "fake_def_ring_tone.mp3");

            String defaultPath = fakeTone.getAbsolutePath();
            // The path is stored and committed synchronously before the copy, so it stays set even
            // while the copy below runs; copyRawResource removes it again if the copy fails.
            preferences.editor.putString("PREF_FC_RINGTONE", defaultPath);
            preferences.editor.commit();

            copyRawResource(R.raw.incoming_call_ringtone, fakeTone);
        }

        // Any stored path that doesn't contain the bundled file name counts as custom. For
        // example, null or ".../files/fake_def_ring_tone.mp3" shows the default icon, while
        // "/storage/song.mp3" shows the custom one.
        AppCompatImageView selectedIcon = savedPath != null && !savedPath.contains("fake_def_ring_tone.mp3") ? customIcon : defaultIcon;
        showSelected(selectedIcon);

    }

    public final void copyRawResource(int rawResId, File destFile) {
        // The file is copied in 1 KB chunks.
        final byte[] buffer = new byte[1024];
        int read;

        try {
            final Resources resources = activity.getResources();
            InputStream in = resources.openRawResource(rawResId);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(destFile.getAbsolutePath());

                // The loop stops when read returns -1 at the end of the stream, and also on 0,
                // because of the > 0 test.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }

                out.close();
                in.close();
            } catch (final Throwable ex) {
                // A failed copy removes the stored path, which would name a missing or partial
                // file, and closes both streams
                preferences.editor.remove("PREF_FC_RINGTONE").commit();
                if (out != null) out.close();
                in.close();
            }
        } catch (final IOException ex) {
            // Errors that escape the inner block, such as a failing close in the cleanup path, are
            // printed here. Any other Throwable is swallowed by the next catch.
            ex.printStackTrace();
        } catch (final Throwable ex) {
        }
    }

    /**
     * Both icons are hidden first, so only selectedIcon stays visible, whichever of the two it is.
     */
    public final void showSelected(View selectedIcon) {
        defaultIcon.setVisibility(android.view.View.GONE);
        customIcon.setVisibility(android.view.View.GONE);
        selectedIcon.setVisibility(android.view.View.VISIBLE);
    }

}
