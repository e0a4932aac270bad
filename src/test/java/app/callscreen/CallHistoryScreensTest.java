/*
 * Checks the call-log screen and the call-history detail screen against PhoneData's fake contacts,
 * call log and blocked table. setUp adds Ann with one number, an email and a star, two outgoing
 * calls from her and one missed call from another number. The log test reads grouping, the missed
 * tab, new calls and deletes; the detail tests read numbers, emails and calls, then block, unstar
 * and delete through their dialogs. count queries PhoneData's database directly, so the checks do
 * not depend on what the screens show.
 */
package app.callscreen;

import static com.branelia.callscreen.ioscallscreen.PhoneData.idle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.branelia.callscreen.ioscallscreen.PhoneData;
import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallLogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ads.AdManager;

/** Recents' full call log, and the contact's call history opened from one of its rows. */
@RunWith(RobolectricTestRunner.class)
public class CallHistoryScreensTest {

    private final Application application = RuntimeEnvironment.getApplication();
    private long ann;

    @Before
    public void setUp() {
        AdManager.instance = null;
        PhoneData.register();
        // Ads are turned off and the call-log, contact and phone permissions granted, so the
        // screens load their data without prompting.
        application.getSharedPreferences(application.getPackageName(), Context.MODE_PRIVATE).edit().putInt("app_adShowStatus", 0).commit();
        shadowOf(application).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
                "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.CALL_PHONE",
                "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG", "com.android.alarm.permission.SET_ALARM");
        // ann keeps the new contact's id for the detail intents and the SQL checks; going by the
        // order the assertions expect, a smaller value after "@" is a more recent call, so @1
        // comes before @2 and @3.
        ann = PhoneData.addContact("Ann=5550101;email=ann@example.com;star");
        PhoneData.addCall("5550101=outgoing@3+65");
        PhoneData.addCall("5550101=outgoing@2+65");
        PhoneData.addCall("5550199=missed@1+65");
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first column of the first row, so the query must return at least one row.
     */
    private static int count(String sql) {
        Cursor cursor = PhoneData.db.rawQuery(sql, null);
        cursor.moveToFirst();
        return cursor.getInt(0);
    }

    /**
     * Drains pending work after setup so both lists are filled before a test reads them.
     */
    private CallLogActivity startLog() {
        CallLogActivity log = Robolectric.buildActivity(CallLogActivity.class).setup().get();
        idle();
        return log;
    }

    @Test
    public void callLogListsAllAndMissedFollowsNewCallsAndDeletes() {
        CallLogActivity log = startLog();
        // newest first: the missed call, then Ann's two calls in one group, then the ad row
        assertEquals(3, log.allCallsAdapter.getItemCount());
        assertEquals("5550199", log.allCallsAdapter.items.get(0).number);
        // Ann's group is row 1, where "(2)" counts her calls; the expected text ends with a space.
        assertEquals("Ann (2) ", text(row(log.allCallsRecyclerView, 1), R.id.contactNameTextView));
        // Two items for one missed call, and three after a second: one row beyond the calls, as in
        // the all-calls list.
        assertEquals(2, log.missedCallsAdapter.getItemCount());

        log.recentButtonGroup.getChildAt(1).performClick();
        // idleFor moves the looper's clock one second so delayed work from the tab click has run
        // before the frames are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, log.missedCallsFrame.getVisibility());
        assertEquals(View.GONE, log.allCallsFrame.getVisibility());

        // A new missed call at @0 must appear without reopening the screen, at the top of the
        // all-calls list and in the missed tab.
        PhoneData.addCall("5550177=missed@0+65");
        idle();
        assertEquals("5550177", log.allCallsAdapter.items.get(0).number);
        assertEquals(3, log.missedCallsAdapter.getItemCount());

        // Deleting row 0 removes the 5550177 entry from the database, and 5550199 moves back to
        // the top.
        row(log.allCallsRecyclerView, 0).findViewById(R.id.delete).performClick();
        assertEquals(0, count("SELECT COUNT(*) FROM calls WHERE number = '5550177'"));
        assertEquals("5550199", log.allCallsAdapter.items.get(0).number);
    }

    @Test
    public void detailShowsContactNumbersEmailsCallsAndBlocksAndUnstars() {
        CallLogActivity log = startLog();
        // Row 1 is Ann's group; its view button starts the detail screen, and that intent is
        // replayed into a new activity because Robolectric only records started activities.
        row(log.allCallsRecyclerView, 1).findViewById(R.id.viewBtn).performClick();
        Intent intent = shadowOf(log).getNextStartedActivity();
        CallHistoryDetailActivity detail = Robolectric.buildActivity(CallHistoryDetailActivity.class, intent).setup().get();
        idle();
        assertEquals("Ann", detail.contactNameText.getText().toString());
        // The avatar shows "A", the first letter of Ann.
        assertEquals("A", detail.contactImage.getTextView().getText().toString());
        // Opened from the log, the title reads Recents.
        assertEquals("Recents", detail.titleText.getText().toString());
        ViewGroup numbers = detail.findViewById(R.id.layout_contacts);
        assertEquals(1, numbers.getChildCount());
        assertEquals("5550101", text(numbers.getChildAt(0), R.id.txt_contact_details_contact_number));
        assertEquals("Mobile", text(numbers.getChildAt(0), R.id.txt_contact_details_contact_type));
        ViewGroup emails = detail.findViewById(R.id.layout_email);
        assertEquals("ann@example.com", text(emails.getChildAt(0), R.id.txt_contact_details_contact_number));
        assertEquals("Work", text(emails.getChildAt(0), R.id.txt_contact_details_contact_type));
        ViewGroup calls = detail.findViewById(R.id.layout_logs);
        // Both of Ann's calls appear; the missed call is from 5550199, not from her.
        assertEquals(2, calls.getChildCount());
        assertEquals("Outgoing Call", text(calls.getChildAt(1), R.id.call_type));

        TextView block = numbers.getChildAt(0).findViewById(R.id.text_block);
        assertEquals("Block this Caller", block.getText().toString());
        // Confirming writes a blocked row for 5550101, and the same text then offers unblocking.
        block.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count("SELECT COUNT(*) FROM blocked WHERE original_number = '5550101'"));
        assertEquals("Unblock this Caller", block.getText().toString());

        assertEquals("Remove from Favourites", detail.favouritesText.getText().toString());
        // No dialog is involved: starred reads 0 straight after the click.
        detail.favouritesText.performClick();
        assertEquals(0, count("SELECT starred FROM contacts WHERE _id = " + ann));

        // from contacts and favourites: the contact's id, no call rows
        intent = new Intent(application, CallHistoryDetailActivity.class).putExtra("contact_id", String.valueOf(ann)).putExtra("show_logs", false);
        // The star was removed above, so the text now offers adding, and show_logs false hides the
        // calls card while her number still shows.
        detail = Robolectric.buildActivity(CallHistoryDetailActivity.class, intent).setup().get();
        idle();
        assertEquals("Ann", detail.contactNameText.getText().toString());
        assertEquals("Add to Favourites", detail.favouritesText.getText().toString());
        assertEquals(View.GONE, detail.callLogsCard.getVisibility());
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.layout_contacts)).getChildCount());
    }

    @Test
    public void deletingAContactRemovesTheContactNotOnlyItsNumbers() {
        Intent intent = new Intent(application, CallHistoryDetailActivity.class).putExtra("contact_id", String.valueOf(ann));
        CallHistoryDetailActivity detail = Robolectric.buildActivity(CallHistoryDetailActivity.class, intent).setup().get();
        idle();
        // Confirming must remove the contacts row itself, not only its phone entries.
        detail.deleteText.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, count("SELECT COUNT(*) FROM contacts WHERE _id = " + ann));
    }
}
