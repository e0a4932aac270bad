/*
 * On a long press, copies the detail screen's phone number to the clipboard under the label
 * "phoneNumber" and shows a short toast.
 */
package app.listeners2;

import android.view.View;
import android.widget.Toast;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

import app.calls4.ClipboardUtils;

public final class CopyNumberListener implements View.OnLongClickListener {
    public final CallHistoryDetailActivity activity;

    public CopyNumberListener(CallHistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        CallHistoryDetailActivity detail = activity;
        ClipboardUtils.copyText(detail, "phoneNumber", detail.phoneNumber);
        Toast.makeText(detail, "Text copied", Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
