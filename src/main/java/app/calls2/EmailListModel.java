/*
 * Holds the activity, the label it was built with and an emails list that starts empty.
 * EmailListUpdater reads only emails and shows one row per entry.
 */
package app.calls2;

import android.annotation.SuppressLint;
import android.app.Activity;

import app.data.Preference;

import java.util.ArrayList;

@SuppressLint("Range")
public class EmailListModel {

    public interface Callback {
    }

    public final Activity activity;
    public final String label;
    public final ArrayList<Preference> emails;

    public EmailListModel(Activity activity, String label) {
        this.activity = activity;
        this.label = label;
        this.emails = new ArrayList<>();
    }
}
