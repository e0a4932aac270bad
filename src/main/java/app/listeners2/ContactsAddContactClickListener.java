/*
 * Opens the system contact editor for a new contact when the add button is tapped, asking it to
 * close once the contact is saved. If no app handles the insert intent, a short toast says adding
 * contacts is not supported.
 */
package app.listeners2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Toast;

import app.callscreen.ContactsScreenController;
import com.branelia.callscreen.ioscallscreen.R;

import java.util.Objects;

public final class ContactsAddContactClickListener implements View.OnClickListener {

    public final ContactsScreenController screen;

    public ContactsAddContactClickListener(ContactsScreenController screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        ContactsScreenController screen = this.screen;
        Objects.requireNonNull(screen);
        try {
            Intent intent = new Intent("android.intent.action.INSERT", ContactsContract.Contacts.CONTENT_URI);
            // This extra asks the contacts editor to finish after saving, rather than stay open on
            // the saved contact.
            intent.putExtra("finishActivityOnSaveCompleted", true);
            screen.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Activity activity = screen.activity;
            Toast.makeText(activity, activity.getString(R.string.add_contact_not_supported), Toast.LENGTH_SHORT).show();
        }
    }
}
