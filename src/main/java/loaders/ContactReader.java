/*
 * Runs as an RxJava Function only for its side effects. It queries the phone-number table and adds
 * one Record per contact to loader.contacts, and the starred ones to loader.favorites too. It then
 * returns an empty Observable. The lists are appended to, never cleared here, so the caller must
 * reset them between runs.
 */
package loaders;

import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.HashSet;

import app.calls2.ContactLoader;
import app.data.Record;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Reads every contact with a number into the loader, one Record per contact (its first
 * number), sorted by name; the starred ones go to the loader's second list as well.
 */
public final class ContactReader implements Function<Object, Observable<Object>> {
    public final ContactLoader loader;
    public final int kind;

    public ContactReader(ContactLoader loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public Observable<Object> apply(Object ignored) {
        // The column order fixes the indexes read below: 0 id, 1 name, 2 number, 3 photo, 4 type,
        // 5 label, 6 starred.
        String[] projection = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
                ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.LABEL, ContactsContract.CommonDataKinds.Phone.STARRED};
        // There is one row per phone number, sorted by name without case, so a contact with
        // several numbers appears in several rows.
        Cursor cursor = loader.activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE NOCASE ASC");
        // With no cursor nothing is added, and the loader's lists keep whatever they held before.
        if (cursor == null) {
            return Observable.empty();
        }
        HashSet<String> seen = new HashSet<>();
        while (cursor.moveToNext()) {
            Record record = new Record();
            record.id = cursor.getString(0);
            // Only the first row per contact id is kept. For example, rows (7, A) and (7, B) give
            // one Record with number A, because add returns false for the repeated id 7.
            if (!seen.add(record.id)) {
                continue;
            }
            record.name = cursor.getString(1);
            record.searchName = record.name;
            record.number = cursor.getString(2);
            record.photoUri = cursor.getString(3);
            // getTypeLabel turns the type code into display text, using the LABEL column when the
            // type is custom.
            record.typeLabel = String.valueOf(ContactsContract.CommonDataKinds.Phone.getTypeLabel(loader.activity.getResources(), cursor.getInt(4), cursor.getString(5)));
            loader.contacts.add(record);
            // STARRED is 1 for a favourite. The same Record object then sits in both lists, so a
            // change to one entry shows in both.
            if (cursor.getInt(6) == 1) {
                loader.favorites.add(record);
            }
        }
        cursor.close();
        return Observable.empty();
    }
}
