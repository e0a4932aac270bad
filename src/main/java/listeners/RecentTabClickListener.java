/*
 * Highlights the recents tab, clears the missed-call count on the recents panel and saves 2 under
 * tab_order.
 */
package listeners;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MainActivity;

/** Shows the recents tab, clearing the missed-call count, and remembers it. */
public final class RecentTabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RecentTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(activity.recentIcon, activity.recentLabel);
        // The count is cleared on every visit to the tab, not only when missed calls are listed.
        activity.recentCallsPanel.clearMissedCount();
        activity.preferences.editor.putInt("tab_order", 2);
        activity.preferences.editor.commit();
    }
}
