/*
 * On click, asks the user to confirm flipping the block state of blockInfo: an enabled entry gets
 * an Unblock prompt wired to UnblockEntryListener, any other gets a Block prompt wired to
 * BlockEntryListener. The label is handed on to whichever listener is chosen.
 */
package app.listeners2;

import android.view.View;

import app.calls4.DialogHelper;
import app.data.Preference;

import com.google.android.material.textview.MaterialTextView;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

public final class BlockToggleClickListener implements View.OnClickListener {
    public final CallHistoryDetailActivity activity;
    public final Preference blockInfo;
    public final MaterialTextView label;

    public BlockToggleClickListener(CallHistoryDetailActivity callHistoryDetailActivity, Preference preference, MaterialTextView materialTextView) {
        this.activity = callHistoryDetailActivity;
        this.blockInfo = preference;
        this.label = materialTextView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CallHistoryDetailActivity activity = this.activity;
        Preference blockInfo = this.blockInfo;
        MaterialTextView label = this.label;
        String message;
        View.OnClickListener listener;
        String action;
        // enabled is read at click time, so each click offers the opposite of the current state.
        if (blockInfo.enabled) {
            message = "Unblock " + blockInfo.key + " ?";
            listener = new UnblockEntryListener(activity, blockInfo, label);
            action = "Unblock";
        } else {
            // For a key of 12345 the prompt reads "Block 12345 ?" and the action button reads
            // "Block".
            message = "Block " + blockInfo.key + " ?";
            listener = new BlockEntryListener(activity, blockInfo, label);
            action = "Block";
        }
        DialogHelper.showConfirmDialog(activity, message, action, null, listener);
    }
}
