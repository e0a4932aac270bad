package app.media;

import app.calls2.BlockListModel;
import app.calls2.BlockListUpdater;
import app.calls4.CallUtils;
import app.listeners2.BlockListActivityHolder;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import mappers.BlockListMapper;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.BlockListActivity;

/** Kind 4: blocks the typed number, then reads the block list again into the screen. */
public final class BlockNumberTask implements Runnable {
    public final BlockListActivity activity;
    public final String number;
    public final int kind;
    public final Object extra;

    public BlockNumberTask(BlockListActivity activity, String number, int kind, Object extra) {
        this.activity = activity;
        this.number = number;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void run() {
        CallUtils.blockNumber(activity, number);
        BlockListModel model = new BlockListModel(activity);
        Observable.just("").map(new BlockListMapper(model))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BlockListUpdater(model, new BlockListActivityHolder(activity)));
    }
}
