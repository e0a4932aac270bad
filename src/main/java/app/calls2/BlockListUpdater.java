/*
 * Shows BlockListModel.blockedItems in the block-list activity's RecyclerView once the stream
 * completes. onSubscribe and onNext do nothing, and onError only prints the stack trace. The first
 * completion builds the adapter and wires up the list. Later completions reuse that adapter.
 */
package app.calls2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BlockedContactAdapter;
import app.data.UriEntry;
import app.listeners2.BlockListActivityHolder;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.BlockListActivity;

import java.util.ArrayList;

/**
 * Fills the block-list screen from BlockListModel.blockedItems. view must be a
 * BlockListActivityHolder, or the cast throws ClassCastException.
 */
public class BlockListUpdater implements io.reactivex.Observer<Object> {

    public final BlockListModel owner;
    public final BlockListModel.Callback view;

    public BlockListUpdater(BlockListModel model, BlockListModel.Callback view) {
        this.owner = model;
        this.view = view;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

    }

    @Override
    public void onNext(Object value) {

    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void onComplete() {
        BlockListActivityHolder handler = (BlockListActivityHolder) view;

        ArrayList<UriEntry> blockedContacts = owner.blockedItems;

        BlockListActivity context = handler.activity;
        BlockedContactAdapter adapter = context.adapter;

        // A null adapter means the list has not been set up yet. The empty view, a vertical layout
        // manager and a new adapter are attached, and the adapter is stored on the activity so
        // that the next completion takes the else branch.
        if (adapter == null) {
            context.recyclerView.setEmptyView(context.emptyLayout);
            context.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            context.adapter = new BlockedContactAdapter(context, blockedContacts);
            context.recyclerView.setAdapter(context.adapter);
        } else {
            // The adapter gets the model's list object itself, not a copy. notifyDataSetChanged
            // then redraws every row, since no finer change is known.
            adapter.blockedContacts = blockedContacts;
            adapter.notifyDataSetChanged();
        }
    }
}
