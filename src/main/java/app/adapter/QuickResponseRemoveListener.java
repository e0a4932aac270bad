package app.adapter;

import android.view.View;

public final class QuickResponseRemoveListener implements View.OnClickListener {
    public final QuickResponseAdapter adapter;
    public final QuickResponseAdapter.QuickResponseViewHolder holder;

    public QuickResponseRemoveListener(QuickResponseAdapter adapter, QuickResponseAdapter.QuickResponseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Only a selected entry is removed; a click on an unselected one does nothing.
        if (adapter.responses.get(holder.getAdapterPosition()).selected) {
            adapter.responses.remove(holder.getAdapterPosition());
            // The shortened list is saved under "quickResList" before the removal is notified, so storage already
            // reflects the removal.
            adapter.store.putList("quickResList", adapter.responses);
            adapter.notifyItemRemoved(holder.getAdapterPosition());
            if (adapter.responses.size() == 0) {
                // notifyDataSetChanged runs only when the list becomes empty.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
