/*
 * Holds the context and phone number given at construction, plus an items list that starts empty.
 * PostCallHeaderUpdater takes the first group from that list.
 */
package app.calls2;

import android.annotation.SuppressLint;
import android.content.Context;

import app.data.CallLogGroup;

import java.util.ArrayList;

@SuppressLint("Range")
public class PostCallModel {

    public interface Callback {

    }

    public final Context context;
    public final String phoneNumber;

    public ArrayList<CallLogGroup> items = new ArrayList<>();

    public PostCallModel(Context context, String phoneNumber) {
        this.context = context;
        this.phoneNumber = phoneNumber;
    }
}
