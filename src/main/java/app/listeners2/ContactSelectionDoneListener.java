/*
 * Done-button handler for the contact picker, with two modes chosen by activity.checkBlock. In
 * block mode, each selected entry is written as a row into the blocklisttable SQLite table, and
 * the activity finishes with result -2. Otherwise the selected numbers are returned in an Intent
 * with RESULT_OK. With nothing selected, either mode shows a toast and leaves the screen open.
 */
package app.listeners2;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.ContactListActivity;

import database.ContactDbHelper;

public final class ContactSelectionDoneListener implements View.OnClickListener {
    public final ContactListActivity activity;
    public final ContactDbHelper dbHelper;

    public ContactSelectionDoneListener(ContactListActivity activity, ContactDbHelper dbHelper) {
        this.activity = activity;
        this.dbHelper = dbHelper;
    }

    @Override
    public final void onClick(View v) {
        ContactListActivity activity = this.activity;
        SQLiteOpenHelper dbHelper = this.dbHelper;

        if (activity.checkBlock) {
            if (activity.selectedIds.size() != 0) {
                for (int i = 0; i < activity.selectedIds.size(); i++) {
                    String number = activity.selectedIds.get(i);
                    // Entries are paired by index, so pendingNumbers must hold at least as many
                    // items as selectedIds, or get(i) throws.
                    String name = activity.pendingNumbers.get(i);
                    Log.i("ContactGetData", " : " + number + " : " + name);
                    // The writable database is opened and closed for every row rather than once
                    // for the whole loop.
                    SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("monumber", number);
                    contentValues.put("name", name);
                    writableDatabase.insert("blocklisttable", null, contentValues);
                    writableDatabase.close();
                    Log.e("ContentValues", "Insert data");
                }
                activity.setResult(-2);
                activity.finish();
            } else {
                Toast.makeText(activity.context, "Please Select Any Contact", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (activity.selectedNumbers.size() != 0) {
                Intent intent = new Intent();
                // Example: with 5 contacts and 5 selected, CheckAllSelect is true, no Data_V is
                // sent and the selection is cleared. With 3 of 5 selected, CheckAllSelect is false
                // and those 3 numbers go in Data_V.
                if (activity.selectedNumbers.size() == activity.contacts.size()) {
                    activity.selectedNumbers.clear();
                    intent.putExtra("CheckAllSelect", true);
                } else {
                    intent.putExtra("CheckAllSelect", false);
                    intent.putExtra("Data_V", activity.selectedNumbers);
                }
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                Toast.makeText(activity.context, "Please Select Any Contact", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
