/*
 * Long-click handler on a call-history detail screen that copies the entry's key to the clipboard
 * under the label "phoneNumber" and confirms with a toast.
 */
package app.listeners2;

import android.view.View;
import android.widget.Toast;

import app.calls4.ClipboardUtils;
import app.data.Preference;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

public final class CopyNumberLongClickListener implements View.OnLongClickListener {

    public final CallHistoryDetailActivity activity;
    public final Preference callLogEntry;

    // Constructor injection
    public CopyNumberLongClickListener(CallHistoryDetailActivity activity, Preference callLogEntry) {
        this.activity = activity;
        this.callLogEntry = callLogEntry;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Copy the selected call log key (phone number) to clipboard
        ClipboardUtils.copyText(
                this.activity,
                "phoneNumber",
                this.callLogEntry.key
        );

        // Show toast feedback
        Toast.makeText(this.activity, "Text copied", Toast.LENGTH_SHORT).show();

        // Returning true marks the long press as handled, so the view does not also run its normal
        // click.
        return true;
    }
}
