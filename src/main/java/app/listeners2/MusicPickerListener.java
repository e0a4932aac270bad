/*
 * Implements AudioListAdapter.AudioItemListener for a music picker screen, keeping a reference to
 * that screen fixed at construction.
 */
package app.listeners2;

import app.adapter.AudioListAdapter;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MusicPickerActivity;

public final class MusicPickerListener implements AudioListAdapter.AudioItemListener {
    public final MusicPickerActivity activity;

    public MusicPickerListener(MusicPickerActivity musicPickerActivity) {
        this.activity = musicPickerActivity;
    }
}
