/*
 * Handles the delete button on a blocked-contact row by showing a confirm dialog whose text holds
 * the contact's label, for example "Unblock 555 ?". Along with it goes a BlockedContactRemover
 * holding the same adapter, contact and row holder.
 */
package app.adapter;

import android.view.View;

import app.calls4.DialogHelper;
import app.data.UriEntry;
import java.util.Objects;

public final class UnblockClickListener implements View.OnClickListener {
    public final BlockedContactAdapter adapter;
    public final UriEntry contact;
    public final BlockedContactAdapter.BlockedContactViewHolder holder;

    public UnblockClickListener(BlockedContactAdapter adapter, UriEntry contact, BlockedContactAdapter.BlockedContactViewHolder holder) {
        this.adapter = adapter;
        this.contact = contact;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(adapter);
        DialogHelper.showConfirmDialog(adapter.activity, "Unblock " + contact.label + " ?", "Unblock", null, new BlockedContactRemover(adapter, contact, holder));
    }
}
