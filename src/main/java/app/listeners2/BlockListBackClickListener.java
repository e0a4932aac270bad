/*
 * Adapts BlockListActivity's back handler to View.OnClickListener; the activity is bound once and
 * reused for every click.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.BlockListActivity;

/**
 * Forwards clicks to the block list activity's onBackClicked.
 */
public final class BlockListBackClickListener implements View.OnClickListener {
    public final BlockListActivity activity;
    public BlockListBackClickListener(BlockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view is handed over as is.
        activity.onBackClicked(v);
    }
}
