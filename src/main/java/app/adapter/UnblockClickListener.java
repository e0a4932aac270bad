package app.adapter;

import android.view.View;

import app.calls4.DialogHelper;
import app.data.UriEntry;
import java.util.Objects;

/**
 * This click changes no data itself. It hands a BlockedContactRemover for the same contact and
 * holder to the confirm dialog.
 */
public final class UnblockClickListener implements View.OnClickListener {
    public final BlockedContactAdapter adapter;
    public final UriEntry contact;
    public final BlockedContactAdapter.BlockedContactViewHolder holder;

    public UnblockClickListener(BlockedContactAdapter adapter, UriEntry uriEntry, BlockedContactAdapter.BlockedContactViewHolder blockedContactViewHolder) {
        this.adapter = adapter;
        this.contact = uriEntry;
        this.holder = blockedContactViewHolder;
    }

    @Override
    public final void onClick(View view) {
        BlockedContactAdapter adapter = this.adapter;
        UriEntry contact = this.contact;
        BlockedContactAdapter.BlockedContactViewHolder holder = this.holder;
        // Throws NullPointerException at once if adapter is null, before any dialog is built.
        Objects.requireNonNull(adapter);
        DialogHelper.showConfirmDialog(adapter.activity, "Unblock " + contact.label + " ?", "Unblock", null, new BlockedContactRemover(adapter, contact, holder));
    }
}
