package app.adapter;

import android.view.View;

import app.calls4.CallUtils;
import app.data.UriEntry;

/**
 * Confirm action for one blocked entry: it passes the label to CallUtils.unblockNumber, then drops
 * the entry.
 */
public final class BlockedContactRemover implements View.OnClickListener {
    public final BlockedContactAdapter adapter;
    public final UriEntry contact;

    public final BlockedContactAdapter.BlockedContactViewHolder holder;

    public BlockedContactRemover(BlockedContactAdapter adapter, UriEntry contact, BlockedContactAdapter.BlockedContactViewHolder holder) {
        this.adapter = adapter;
        this.contact = contact;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        CallUtils.unblockNumber(adapter.activity, contact.label);
        // The entry leaves blockedContacts before notifyItemRemoved gets the same index, so
        // getItemCount already counts one fewer.
        adapter.blockedContacts.remove(holder.getAdapterPosition());
        adapter.notifyItemRemoved(holder.getAdapterPosition());
        // notifyDataSetChanged runs only when this removal empties the list.
        if (adapter.blockedContacts.size() == 0) {
            adapter.notifyDataSetChanged();
        }
    }
}
