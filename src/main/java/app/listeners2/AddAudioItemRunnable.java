/*
 * Builds one AudioItem from the metadata captured at construction and, when run, appends it to the
 * end of the picker activity's audio adapter and announces a single-row insert.
 */
package app.listeners2;

import android.net.Uri;

import app.adapter.AudioListAdapter;
import data.AudioItem;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MusicPickerActivity;

public final class AddAudioItemRunnable implements Runnable {
    public final MusicPickerActivity activity;
    public final String displayName;
    public final String artist;
    public final String fileName;
    public final Uri uri;

    public AddAudioItemRunnable(MusicPickerActivity musicPickerActivity, String displayName, String artist, String fileName, Uri uri) {
        this.activity = musicPickerActivity;
        this.displayName = displayName;
        this.artist = artist;
        this.fileName = fileName;
        this.uri = uri;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MusicPickerActivity activity = this.activity;
        AudioItem item = new AudioItem();
        item.name = displayName;
        item.artist = artist;
        // The extension keeps its dot and takes only the last suffix: "song.mp3" gives ".mp3",
        // "a.tar.gz" gives ".gz", and a name without a dot gives "". fileName must not be null.
        int dot = fileName.lastIndexOf(".");
        item.extension = dot >= 0 ? fileName.substring(dot) : "";
        item.uri = uri;
        // With a destroyed activity or no adapter yet, the built item is simply dropped.
        if (!activity.isDestroyed()) {
            AudioListAdapter adapter = activity.audioAdapter;
            if (adapter != null) {
                adapter.items.add(item);
                // The new item is always last, so a list that held 4 items now holds 5 and
                // position 4 is announced.
                int position = adapter.items.size() - 1;
                adapter.notifyItemRangeInserted(position, 1);
            }
        }
    }
}
