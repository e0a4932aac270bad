/*
 * Reacts to the music picker's collapsing app bar: it shows or hides the toolbar title and bottom
 * line, and sets the toolbar background to white.
 */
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
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        MusicPickerActivity activity = this.activity;
        // the title and line show only while the app bar is fully collapsed
        int visibility = Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0 ? View.VISIBLE : View.GONE;
        activity.toolbarTitle.setVisibility(visibility);
        activity.bottomLine.setVisibility(visibility);
        // The white background is set again on every offset change, not only when the bar
        // collapses.
        activity.toolbar.setBackgroundColor(activity.getResources().getColor(R.color.white, null));
    }
}
