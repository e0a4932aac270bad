/*
 * Click handler on the call-history detail screen that dials the number stored in a Preference's
 * key field through CallUtils.callNumber.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

import java.util.Objects;

import app.calls4.CallUtils;
import app.data.Preference;

public final class CallHistoryDialNumberListener implements View.OnClickListener {
    public final CallHistoryDetailActivity activity;
    public final Preference item;

    public CallHistoryDialNumberListener(CallHistoryDetailActivity activity, Preference item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        CallHistoryDetailActivity activity = this.activity;
        Preference item = this.item;
        // A null activity fails fast here with a NullPointerException, before any dial attempt is
        // made.
        Objects.requireNonNull(activity);
        CallUtils.callNumber(activity, item.key);
    }
}
