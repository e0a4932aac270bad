/*
 * Blocks a number typed into a dialog by running BlockNumberTask on a new background thread, so
 * the dialog callback returns without waiting for the block.
 */
package app.listeners2;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.BlockListActivity;

import app.calls4.DialogHelper;
import app.media.BlockNumberTask;

public final class BlockTypedNumberListener implements DialogHelper.StringCallback {
    public final BlockListActivity activity;

    public BlockTypedNumberListener(BlockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(String s) {
        new Thread(new BlockNumberTask(this.activity, s)).start();
    }
}
