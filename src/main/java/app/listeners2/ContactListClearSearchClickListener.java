package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.ContactListActivity;

/**
 * Forwards clicks to clearSearch on the captured activity, keeping that activity referenced
 * while the listener is set.
 */
public final /* synthetic */ class ContactListClearSearchClickListener implements View.OnClickListener {
    public final /* synthetic */ ContactListActivity activity;

    public /* synthetic */ ContactListClearSearchClickListener(ContactListActivity contactListActivity) {
        this.activity = contactListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.clearSearch(view);
    }
}
