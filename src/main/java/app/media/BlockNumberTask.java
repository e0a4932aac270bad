/*
 * Blocks one number, then refreshes the block-list screen. The block runs on the thread that runs
 * this task, and the reloaded list reaches BlockListUpdater on the main thread.
 */
package app.media;

import app.calls2.BlockListModel;
import app.calls2.BlockListUpdater;
import app.calls4.CallUtils;
import app.listeners2.BlockListActivityHolder;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import mappers.BlockListMapper;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.BlockListActivity;

/** Blocks the typed number, then reads the block list again into the screen. */
public final class BlockNumberTask implements Runnable {
    public final BlockListActivity activity;
    public final String number;

    public BlockNumberTask(BlockListActivity activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public void run() {
        // Blocking comes first, so the reload that follows already includes the new number.
        CallUtils.blockNumber(activity, number);
        BlockListModel model = new BlockListModel(activity);
        // The single empty-string item only starts the chain. BlockListMapper's result is observed
        // on the main thread before BlockListUpdater receives it.
        Observable.just("").map(new BlockListMapper(model))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BlockListUpdater(model, new BlockListActivityHolder(activity)));
    }
}
