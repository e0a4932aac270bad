/*
 * Binds a call-history detail activity to one Preference entry when it is built, so that a later
 * click can start an email through CallUtils. Both values stay fixed for the listener's lifetime.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

import app.data.Preference;
import app.calls4.CallUtils;

import java.util.Objects;

public final /* synthetic */ class CallHistorySendEmailListener implements View.OnClickListener {
    public final /* synthetic */ CallHistoryDetailActivity activity;
    public final /* synthetic */ Preference entry;

    public /* synthetic */ CallHistorySendEmailListener(CallHistoryDetailActivity callHistoryDetailActivity, Preference contactEntry) {
        this.activity = callHistoryDetailActivity;
        this.entry = contactEntry;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CallHistoryDetailActivity callHistoryDetailActivity = this.activity;
        Preference contactEntry = this.entry;
        // Throws NullPointerException on click if the listener was built with a null activity; a
        // null entry fails at the key read below instead.
        Objects.requireNonNull(callHistoryDetailActivity);
        // This click sends an email, with entry.key as the address passed
        // to sendEmail.
        CallUtils.sendEmail(callHistoryDetailActivity, contactEntry.key);
    }
}
