/*
 * Opens the system insert-contact screen with the typed number prefilled, after hiding the
 * keypad's number bubble. The number is trimmed and passed through AppUtils.normalizeNumber before
 * it becomes the phone extra. If no app can handle the insert action, the exception is caught and
 * a short toast says adding a contact is not supported.
 */
package app.listeners2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Toast;

import com.branelia.callscreen.ioscallscreen.R;

import app.callscreen.KeypadView;
import app.calls4.AppUtils;

public final class AddContactClickListener implements View.OnClickListener {
    public final KeypadView dialPad;

    public AddContactClickListener(KeypadView dialPad) {
        this.dialPad = dialPad;
    }

    @Override
    public final void onClick(View view) {
        KeypadView keypad = this.dialPad;

        keypad.bubbleView.setVisibility(View.GONE);
        // The bubble is hidden on every click, but the insert screen opens only while hasContact is
        // false.
        if (!keypad.hasContact) {
            try {
                String number = keypad.numberText.getText().toString();
                // Create new contact Intent
                Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION,
                        ContactsContract.Contacts.CONTENT_URI);
                // This extra asks the contacts editor to finish after the save, so the user comes
                // back to this screen.
                intent.putExtra("finishActivityOnSaveCompleted", true);
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, AppUtils.normalizeNumber(number.trim()));
                keypad.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(keypad.activity,
                        keypad.activity.getString(R.string.add_contact_not_supported),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
