/*
 * Unblock action on the call-history detail screen. It marks the Preference as not enabled,
 * removes its key number from the block list via CallUtils.unblockNumber, and relabels the text
 * view.
 */
package app.listeners2;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;
import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

import java.util.Objects;

import app.calls4.CallUtils;
import app.data.Preference;

public final class UnblockEntryListener implements View.OnClickListener {
    public final CallHistoryDetailActivity activity;
    public final Preference item;
    public final MaterialTextView label;

    @Override
    public final void onClick(View v) {
        CallHistoryDetailActivity baseActivity = this.activity;
        Preference item = this.item;
        TextView textView = this.label;
        // A null activity throws here, before the item or the block list is changed.
        Objects.requireNonNull(baseActivity);
        item.enabled = false;
        CallUtils.unblockNumber(baseActivity, item.key);
        // After unblocking, the label shows the block_this_number text in red, so the same view
        // now offers blocking.
        textView.setText(baseActivity.getResources().getString(R.string.block_this_number));
        textView.setTextColor(Color.RED);
    }

    public UnblockEntryListener(CallHistoryDetailActivity activity, Preference item, MaterialTextView label) {
        this.activity = activity;
        this.item = item;
        this.label = label;
    }
}
