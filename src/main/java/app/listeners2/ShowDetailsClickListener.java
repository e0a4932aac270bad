/*
 * Keeps no activity reference; each click hands only the clicked view to
 * CallHistoryDetailActivity.onEmptyClick, so the one shared instance can serve many views.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

/**
 * Stateless singleton forwarding clicks to the static onEmptyClick.
 */
public final class ShowDetailsClickListener implements View.OnClickListener {
    public static final ShowDetailsClickListener instance = new ShowDetailsClickListener();

    @Override
    public void onClick(View v) {
        CallHistoryDetailActivity.onEmptyClick(v);
    }
}
