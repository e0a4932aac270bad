/*
 * Holds one FavActivity, set when the listener is built. Each click calls onClearClick once with
 * the clicked view.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.FavActivity;

/**
 * Delegates clicks to FavActivity.onClearClick with the clicked view.
 */
public final class FavClearClickListener implements View.OnClickListener {
    public final FavActivity activity;

    public FavClearClickListener(FavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClearClick(v);
    }
}
