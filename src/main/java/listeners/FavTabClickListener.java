/*
 * Highlights the favourites tab, makes its layout visible and raises it above its siblings. It
 * then saves 1 under tab_order.
 */
package listeners;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MainActivity;

/** Shows the favourites tab and remembers it. */
public final class FavTabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public FavTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(activity.favIcon, activity.favLabel);
        activity.favoritesPanel.favoritesLayout.setVisibility(View.VISIBLE);
        // bringToFront moves the layout to the top of its parent's drawing order, so it covers
        // whichever panel was shown before.
        activity.favoritesPanel.favoritesLayout.bringToFront();
        activity.preferences.editor.putInt("tab_order", 1);
        activity.preferences.editor.commit();
    }
}
