/*
 * Keeps a list and its empty view showing in turn. setAdapter moves one shared observer from the
 * old adapter to the new one. Each data event, adapter change or setEmptyView call reruns
 * updateEmptyView, which reads the adapter's current item count.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView that shows its empty view instead of itself while its adapter has no items. */
public class AutofitRecyclerView extends RecyclerView {
    public View emptyView;

    /**
     * One observer is shared by every adapter this view is given. Only full changes, inserts and
     * removals rerun the check; item changes and moves do not alter the count, so they are not
     * handled.
     */
    public final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public AutofitRecyclerView(Context context) {
        super(context);
    }

    public AutofitRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutofitRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // The old adapter is unregistered first, so it cannot keep toggling this view's visibility
        // after it has been replaced.
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        // This runs even for a null adapter, but updateEmptyView then does nothing, so the
        // visibility set before stays as it was.
        updateEmptyView();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    /**
     * Does nothing until both an empty view and an adapter are set. With 0 items the list is GONE
     * and the empty view VISIBLE; with 1 or more it is the reverse.
     */
    public void updateEmptyView() {
        if (emptyView != null && getAdapter() != null) {
            boolean empty = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }
}
