/*
 * Click handler that launches the system calling-accounts settings screen from the owning
 * SettingsView's activity.
 */
package app.callscreen;

import android.content.Intent;
import android.telecom.TelecomManager;
import android.view.View;

public class ChangePhoneAccountsListener implements View.OnClickListener {

    public final SettingsView owner;

    public ChangePhoneAccountsListener(SettingsView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Opens the system screen for calling accounts.
        Intent i = new Intent(TelecomManager.ACTION_CHANGE_PHONE_ACCOUNTS);
        // Uses the activity held by the SettingsView passed at construction, so that field must be
        // set before any click.
        owner.activity.startActivity(i);
    }

}
