/*
 * Handles a tap on one audio row by starting a background thread that runs MusicCopyTask for the
 * tapped item against the music picker activity.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MusicPickerActivity;

import app.adapter.AudioListAdapter;
import data.AudioItem;
import tasks.MusicCopyTask;

import java.util.Objects;

public final /* synthetic */ class AudioItemClickListener implements View.OnClickListener {
    public final /* synthetic */ AudioListAdapter adapter;
    public final /* synthetic */ AudioItem item;

    public /* synthetic */ AudioItemClickListener(AudioListAdapter audioListAdapter, AudioItem audioItem) {
        this.adapter = audioListAdapter;
        this.item = audioItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AudioListAdapter audioListAdapter = this.adapter;
        AudioItem audioItem = this.item;
        // The adapter's listener is cast to MusicPickerListener to reach the activity; a listener
        // of any other type throws ClassCastException here.
        MusicPickerActivity musicPickerActivity = ((MusicPickerListener) audioListAdapter.listener).activity;
        Objects.requireNonNull(musicPickerActivity);
        // The copy runs on a new thread so that the UI thread is not blocked while it works.
        new Thread(new MusicCopyTask(musicPickerActivity, audioItem, 3)).start();
    }
}
