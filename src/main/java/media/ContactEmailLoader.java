/*
 * Queries the email table for rows whose CONTACT_ID equals model.label. For each row with an
 * address it appends a Preference of the address and its type text to model.emails, then emits
 * that list once.
 */
package media;

import android.database.Cursor;
import android.provider.ContactsContract;

import app.calls2.EmailListModel;
import app.data.Preference;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Fills model.emails with the addresses of the contact whose id is model.label, each with its type
 * label (Home, Work, ...), for EmailListUpdater.
 */
public final class ContactEmailLoader implements Function<Object, Observable<Object>> {
    public final EmailListModel model;
    public final int kind;

    public ContactEmailLoader(EmailListModel model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public Observable<Object> apply(Object ignored) {
        // A null projection returns every column, so the indexes below are looked up by name. The
        // id is passed as a selection argument, not written into the SQL.
        Cursor cursor = model.activity.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{model.label}, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String address = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS));
                // Rows without an address are skipped rather than listed empty.
                if (address != null) {
                    // getTypeLabel gives the type's text (Home, Work, ...), or the LABEL column's
                    // value when the type is custom.
                    CharSequence type = ContactsContract.CommonDataKinds.Email.getTypeLabel(model.activity.getResources(),
                            cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE)),
                            cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.LABEL)));
                    model.emails.add(new Preference(address, type.toString()));
                }
            }
            cursor.close();
        }
        // Emits even when no cursor came back, so an unknown id yields the list as it already was,
        // empty or with earlier entries.
        return Observable.just(model.emails);
    }
}
