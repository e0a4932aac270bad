/*
 * On a long press, copies blockInfo.key to the clipboard under the label "email" and confirms with
 * a short "Text copied" toast.
 */
package app.listeners2;

import android.view.View;
import android.widget.Toast;

import app.calls4.ClipboardUtils;
import app.data.Preference;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

public final class CopyEmailLongClickListener implements View.OnLongClickListener {
    public final CallHistoryDetailActivity activity;
    public final Preference blockInfo;

    public CopyEmailLongClickListener(CallHistoryDetailActivity callHistoryDetailActivity, Preference preference) {
        this.activity = callHistoryDetailActivity;
        this.blockInfo = preference;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        CallHistoryDetailActivity activity = this.activity;
        Preference blockInfo = this.blockInfo;
        ClipboardUtils.copyText(activity, "email", blockInfo.key);
        Toast.makeText(activity, "Text copied", Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so no ordinary click fires for the same gesture.
        return true;
    }
}
