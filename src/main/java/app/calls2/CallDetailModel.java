package app.calls2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;

import app.data.Preference;

import java.util.ArrayList;

/**
 * numbers starts empty, favourite false, lookupKey and photo null until filled. A null photo
 * makes the updater draw a letter avatar.
 */
@SuppressLint("Range")
public class CallDetailModel {

    public interface Callback {
    }

    public final Activity activity;
    public final String phoneNumber;
    public final ArrayList<Preference> numbers;
    public boolean favourite = false;
    public String lookupKey = null;
    public Bitmap photo = null;

    public CallDetailModel(Activity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
        this.numbers = new ArrayList<>();
    }
}
