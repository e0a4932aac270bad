/*
 * Binds a view's taps to CallHistoryDetailActivity's favourite handler, keeping the activity given
 * at construction and calling it once per click.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

/**
 * Click listener that forwards the clicked view to CallHistoryDetailActivity.onFavouriteClick.
 */
public final class CallHistoryFavouriteClickListener implements View.OnClickListener {
    /**
     * Set only in the constructor, so the target activity never changes.
     */
    public final CallHistoryDetailActivity activity;

    public CallHistoryFavouriteClickListener(CallHistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onFavouriteClick(view);
    }
}
