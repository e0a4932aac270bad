/*
 * Queries MediaStore's external audio table for id, title, artist and display name, sorted by
 * title, and posts one AddAudioItemRunnable per row to the main thread with that row's content
 * Uri. Each row is its own UI task, so items reach the picker in title order.
 */
package tasks;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MusicPickerActivity;

import app.listeners2.AddAudioItemRunnable;

/**
 * Lists the device's audio files from MediaStore and adds each to the picker's list; with none, the
 * picker shows its "No music found" text.
 */
public final class MusicScanTask implements Runnable {
    public final MusicPickerActivity activity;
    public final int kind;

    public MusicScanTask(MusicPickerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        Uri collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DISPLAY_NAME};
        try (Cursor cursor = activity.getContentResolver().query(collection, columns, null, null,
                MediaStore.Audio.Media.TITLE)) {
            while (cursor != null && cursor.moveToNext()) {
                // Column 0 is _ID, per the columns array; appending it to the collection gives the
                // item's Uri, so id 42 yields a Uri ending in audio/media/42.
                Uri uri = ContentUris.withAppendedId(collection, cursor.getLong(0));
                activity.runOnUiThread(new AddAudioItemRunnable(activity, cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), uri));
            }
            // A null cursor and an empty result both show emptyText; an exception from the query
            // skips this and is only printed.
            if (cursor == null || cursor.getCount() == 0) {
                activity.runOnUiThread(() -> activity.emptyText.setVisibility(View.VISIBLE));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
