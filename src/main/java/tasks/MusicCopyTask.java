/*
 * Streams the chosen AudioItem's content from its uri into a file in the app's private files
 * directory, keeping the item's extension. The copy blocks on I/O; only the outcome, a success
 * flag and the target file, is posted to the main thread through MusicPickerResultTask.
 */
package tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MusicPickerActivity;

import app.listeners2.MusicPickerResultTask;
import data.AudioItem;

/** Copies the picked audio file into the app's files, then reports to the picker. */
public final class MusicCopyTask implements Runnable {
    public final MusicPickerActivity activity;
    public final AudioItem item;
    public final int kind;

    public MusicCopyTask(MusicPickerActivity activity, AudioItem item, int kind) {
        this.activity = activity;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Another name than the bundled tone's, which marks the default choice.
        File file = new File(activity.getFilesDir(), "fake_custom_ring_tone" + item.extension);
        // Becomes true only once the stream has been read to its end; any exception, including a
        // null stream from openInputStream failing on its first read, reports false.
        boolean copied = false;
        try (InputStream in = activity.getContentResolver().openInputStream(item.uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            copied = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new MusicPickerResultTask(activity, copied, file));
    }
}
