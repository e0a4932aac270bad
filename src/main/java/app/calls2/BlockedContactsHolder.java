/*
 * Holds the activity, the phone number it was built with and a contacts list that starts empty.
 * BackPressObserver takes one in its constructor but keeps only its callback target.
 */
package app.calls2;

import android.app.Activity;

import app.data.Preference;

import java.util.ArrayList;

public class BlockedContactsHolder {

    public interface Callback {
    }

    public final Activity activity;
    public final ArrayList<Preference> contacts;
    public final String phoneNumber;

    public BlockedContactsHolder(Activity activity, String phoneNumber) {
        this.contacts = new ArrayList<>();
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }
}
