/*
 * Saves the fake-call settings held by FakeCallSettingsController when save is clicked. The name
 * and number go into preferences under PREF_FC_NAME and PREF_FC_NUMBER. A chosen bitmap is written
 * as a JPEG in the app's files directory, and its path is stored under PREF_FC_IMAGE. Without a
 * bitmap, or if writing it fails, PREF_FC_IMAGE is set to null. The screen is then left through
 * onBackPressed.
 */
package app.listeners2;

import android.graphics.Bitmap;
import android.view.View;

import app.calls.VideoStatusPreferences;
import app.callscreen.FakeCallSettingsController;

import java.io.File;
import java.io.FileOutputStream;

public final class SaveFakeCallListener implements View.OnClickListener {

    public final FakeCallSettingsController editor;

    public SaveFakeCallListener(FakeCallSettingsController editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        FakeCallSettingsController controller = this.editor;
        VideoStatusPreferences prefs = controller.preferences;
        String name = controller.savedName;
        prefs.editor.putString("PREF_FC_NAME", name);
        prefs.editor.commit();
        VideoStatusPreferences numberPrefs = controller.preferences;
        String number = controller.savedNumber;
        numberPrefs.editor.putString("PREF_FC_NUMBER", number);
        numberPrefs.editor.commit();
        if (controller.customBitmap != null) {
            // The file name is fixed, so each save overwrites the previous image instead of adding
            // another file.
            File file = new File(controller.activity.getFilesDir(), "fake_call_image.jpg");
            try {
                file.createNewFile();
                // try-with-resources closes the stream even if compress throws; 100 is the highest
                // JPEG quality.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    controller.customBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                VideoStatusPreferences imagePrefs = controller.preferences;
                String absolutePath = file.getAbsolutePath();
                imagePrefs.editor.putString("PREF_FC_IMAGE", absolutePath);
                imagePrefs.editor.commit();
            } catch (Exception e) {
                VideoStatusPreferences imagePrefs = controller.preferences;
                imagePrefs.editor.putString("PREF_FC_IMAGE", null);
                imagePrefs.editor.commit();
                e.printStackTrace();
            }
        } else {
            VideoStatusPreferences imagePrefs = controller.preferences;
            imagePrefs.editor.putString("PREF_FC_IMAGE", null);
            imagePrefs.editor.commit();
        }
        // The screen is left only after every preference has been committed.
        controller.activity.onBackPressed();
    }
}
