/*
 * On a long press, copies the shown contact name from the call history detail screen to the
 * clipboard under the label contactName and confirms with a short toast.
 */
package app.listeners2;

import android.view.View;
import android.widget.Toast;

import app.calls4.ClipboardUtils;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

public final class CopyContactNameLongClickListener implements View.OnLongClickListener {
    public final CallHistoryDetailActivity activity;

    public CopyContactNameLongClickListener(CallHistoryDetailActivity callHistoryDetailActivity) {
        this.activity = callHistoryDetailActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        CallHistoryDetailActivity activity = this.activity;
        ClipboardUtils.copyText(activity, "contactName", activity.contactNameText.getText().toString());
        Toast.makeText(activity, "Text copied", Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so no normal click follows it on the same view.
        return true;
    }
}
