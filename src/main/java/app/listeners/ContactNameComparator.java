/*
 * Orders contact records by the case-insensitive first letter of the name, treating a null or
 * empty name as a space, then breaks ties with a case-sensitive comparison of the full names.
 */
package app.listeners;

import android.text.TextUtils;

import app.data.Record;

import java.util.Comparator;

public class ContactNameComparator implements Comparator {

    public int compare(Object obj, Object obj2) {
        Record contact = (Record) obj;
        Record contact2 = (Record) obj2;
        char secondInitial = ' ';
        char firstInitial = TextUtils.isEmpty(contact.name) ? ' ' : contact.name.charAt(0);
        if (!TextUtils.isEmpty(contact2.name)) {
            secondInitial = contact2.name.charAt(0);
        }
        int compare = Character.compare(Character.toUpperCase(firstInitial), Character.toUpperCase(secondInitial));
        // A null name ties only with another null name and sorts before an empty one.
        if (compare == 0 && (contact.name == null || contact2.name == null)) return Boolean.compare(contact.name != null, contact2.name != null);
        // E.g. "alice" against "Bob" compares 'A' with 'B' and returns negative; "bob" against
        // "Bob" ties on 'B', and compareTo then puts "Bob" first.
        return compare == 0 ? contact.name.compareTo(contact2.name) : compare;
    }
}
