/*
 * Runs as an RxJava Function for its side effect. It reads every phone row (contact id, name,
 * number) sorted by name without case and replaces activity.contacts with a new list. Duplicates
 * are kept, so a contact with two numbers gives two Records sharing one id.
 */
package media;

import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;

import app.data.Record;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.ContactListActivity;
import io.reactivex.functions.Function;

/**
 * Fills the contact list's contacts: one Record per phone number (id = contact id, name, number =
 * number), sorted by name.
 */
public final class ContactQuery implements Function<Object, Object> {
    public final ContactListActivity activity;

    public ContactQuery(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object ignored) {
        ArrayList<Record> contacts = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE NOCASE ASC");
        // A null cursor leaves the new list empty. The activity still receives that empty list
        // below.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Record record = new Record();
                record.id = cursor.getString(0);
                record.name = cursor.getString(1);
                record.number = cursor.getString(2);
                contacts.add(record);
            }
            cursor.close();
        }
        // The whole list is swapped in at once after the cursor closes, so activity.contacts never
        // holds a partly filled list.
        activity.contacts = contacts;
        return "";
    }
}
