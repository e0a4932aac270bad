/*
 * Adapts BlockListActivity's add handler to View.OnClickListener so it can be set on a view; the
 * activity is fixed at construction.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.BlockListActivity;

/**
 * Delegates clicks to BlockListActivity.onAddClicked with the clicked view.
 */
public final class BlockListAddClickListener implements View.OnClickListener {
    /**
     * Set once, so every click goes to the same activity instance.
     */
    public final BlockListActivity activity;

    public BlockListAddClickListener(BlockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onAddClicked(v);
    }
}
