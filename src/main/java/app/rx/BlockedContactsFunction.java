/*
 * Reads every phone row of one contact, adds each number with its type to holder.contacts, then
 * blocks each number in that list and returns the list. The holder field named phoneNumber is used
 * as the contact id in the query.
 */
package app.rx;

import android.database.Cursor;
import android.provider.ContactsContract;

import app.calls2.BlockedContactsHolder;
import app.calls4.CallUtils;
import app.data.Preference;
import io.reactivex.functions.Function;

/** Blocks every number of the contact whose id the holder carries (phoneNumber), listing them in holder.contacts. */
public final class BlockedContactsFunction implements Function<Object, Object> {
    public final BlockedContactsHolder holder;

    public BlockedContactsFunction(BlockedContactsHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object apply(Object ignored) {
        Cursor cursor = holder.activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{holder.phoneNumber}, null);
        // A null cursor skips the lookup, but numbers already in the list are still blocked below.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The key is the number; the second value is the phone type code as text.
                holder.contacts.add(new Preference(cursor.getString(0), cursor.getString(1)));
            }
            cursor.close();
        }
        // This walks all of holder.contacts, including entries that were there before this call,
        // so those are blocked again.
        for (Preference number : holder.contacts) {
            CallUtils.blockNumber(holder.activity, number.key);
        }
        return holder.contacts;
    }
}
