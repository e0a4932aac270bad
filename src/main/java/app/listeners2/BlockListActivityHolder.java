/*
 * Implements BlockListModel.Callback but only keeps the BlockListActivity reference, and it
 * overrides no callback methods itself.
 */
package app.listeners2;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.BlockListActivity;

import app.calls2.BlockListModel;

public final class BlockListActivityHolder implements BlockListModel.Callback{

    public final BlockListActivity activity;
    public BlockListActivityHolder(BlockListActivity activity) {
        this.activity = activity;
    }

}
