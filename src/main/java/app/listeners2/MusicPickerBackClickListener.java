/*
 * Holds one MusicPickerActivity, set when the listener is built. Each click calls its onBackClick
 * once with the clicked view, and nothing else is stored.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MusicPickerActivity;

/**
 * Delegates clicks to MusicPickerActivity.onBackClick with the clicked view.
 */
public final class MusicPickerBackClickListener implements View.OnClickListener {
    public final MusicPickerActivity activity;

    public MusicPickerBackClickListener(MusicPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick(v);
    }
}
