/*
 * Handles a tap that blocks the shown number. It marks the preference entry enabled, passes the
 * entry's key to the blocking helper, then switches the label to the unblock text in the design
 * color.
 */
package app.listeners2;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;
import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

import app.calls4.CallUtils;
import app.data.Preference;

public final class BlockEntryListener implements View.OnClickListener {
    public final CallHistoryDetailActivity activity;
    public final Preference entry;
    public final MaterialTextView label;

    public BlockEntryListener(CallHistoryDetailActivity activity, Preference entry, MaterialTextView label) {
        this.activity = activity;
        this.entry = entry;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        CallHistoryDetailActivity detail = activity;
        Preference blockEntry = entry;
        MaterialTextView blockLabel = label;

        // Only the in-memory flag changes here; the block itself goes through
        // CallUtils.blockNumber with the entry's key.
        blockEntry.enabled = true;
        CallUtils.blockNumber(detail, blockEntry.key);
        blockLabel.setText(detail.getResources().getString(R.string.unblock_this_number));
        // Passing a null theme to getColor resolves the color without theme attributes.
        blockLabel.setTextColor(detail.getResources().getColor(R.color.design_color, null));
    }
}
