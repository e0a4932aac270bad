/*
 * Passes a click to the contact us screen's onSendClicked with the clicked view; the screen is set
 * at construction and nothing else is stored.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.ContactUsActivity;

public final class ContactUsSendClickListener implements View.OnClickListener {
    public final ContactUsActivity activity;

    public ContactUsSendClickListener(ContactUsActivity contactUsActivity) {
        this.activity = contactUsActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onSendClicked(v);
    }
}
