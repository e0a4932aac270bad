package app.listeners2;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MusicPickerActivity;

public final class MusicPickerOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final MusicPickerActivity activity;

    public MusicPickerOffsetListener(MusicPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        MusicPickerActivity musicPickerController = this.activity;
        // the title and line show only while the app bar is fully collapsed
        int i2 = Math.abs(i) - appBarLayout.getTotalScrollRange() == 0 ? View.VISIBLE : View.GONE;
        musicPickerController.toolbarTitle.setVisibility(i2);
        musicPickerController.bottomLine.setVisibility(i2);
        // The toolbar is set to white on every offset change, whatever the collapse state.
        musicPickerController.toolbar.setBackgroundColor(musicPickerController.getResources().getColor(R.color.white, null));
    }
}
