/*
 * Exercises two screens under Robolectric against contacts seeded through PhoneData: the
 * multi-select ContactListActivity, opened with a SetVideoURI extra, and the ContactUsActivity
 * form, plus the equality and name ordering of Record. Each list test goes through openList, which
 * grants the permissions first and idles so that the contact load has delivered. Without that
 * grant the list redirects to RequestPermissionsActivity instead, as one test checks. Results are
 * read back from the activity's shadow: the result code and intent for the list, and the next
 * started activity for the form.
 */
package app.callscreen;

import static com.branelia.callscreen.ioscallscreen.PhoneData.idle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.branelia.callscreen.ioscallscreen.PhoneData;
import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.ContactListActivity;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.ContactUsActivity;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.RequestPermissionsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.data.Record;
import app.listeners.ContactNameComparator;

/** The multi-select contact list that the theme screens open, and the Contact us form. */
@RunWith(RobolectricTestRunner.class)
public class ContactScreensTest {
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        PhoneData.register();
        // The three contacts go in out of alphabetical order and one in lower case, so the later
        // check that Ann is row 0 shows that the list sorts them itself.
        PhoneData.addContact("bob=5550102");
        PhoneData.addContact("Carl=5550103");
        PhoneData.addContact("Ann=5550101");
    }

    private ContactListActivity openList() {
        // Permissions must be granted before the activity is built, because the list checks them
        // on start; without them it hands off to RequestPermissionsActivity and finishes.
        shadowOf(application).grantPermissions(RequestPermissionsActivity.requiredPermissions);
        Intent intent = new Intent(application, ContactListActivity.class).putExtra("SetVideoURI", "file:///theme.mp4");
        ContactListActivity list = Robolectric.buildActivity(ContactListActivity.class, intent).setup().get();
        // Drains the main looper so the contact load has filled the adapter before the test reads
        // it.
        idle();
        return list;
    }

    /** Taps the row of the contact named name, as the list view reports it. */
    private static void tap(ContactListActivity list, String name) {
        // Rows are found by name rather than by position, so taps still hit the right contact
        // after sorting or search filtering changes the order; a name that is absent fails the
        // test at once.
        ListView view = list.contactListView;
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            if (name.equals(((Record) view.getAdapter().getItem(i)).name)) {
                // performItemClick is given the row view the adapter builds and uses the position
                // as the id as well, which is what the list's item listener receives.
                view.performItemClick(view.getAdapter().getView(i, null, view), i, i);
                return;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    @Test
    public void selectedContactsAreReturnedToTheCaller() {
        ContactListActivity list = openList();
        assertEquals(3, list.contactListView.getAdapter().getCount());
        assertEquals("Ann", ((Record) list.contactListView.getAdapter().getItem(0)).name);

        // Tapping bob twice toggles him back off, so only Ann and Carl stay selected, and their
        // numbers 5550101 and 5550103 are what Done returns in Data_V.
        tap(list, "Ann");
        tap(list, "bob");
        tap(list, "Carl");
        tap(list, "bob");
        list.findViewById(R.id.loutDone).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        // Picking rows one by one leaves CheckAllSelect false; reading it with a default of true
        // makes a missing extra fail too.
        assertFalse(result.getBooleanExtra("CheckAllSelect", true));
        assertEquals(new ArrayList<>(Arrays.asList("5550101", "5550103")), result.getStringArrayListExtra("Data_V"));
        // Done both sets RESULT_OK with the result intent and finishes the list.
        assertTrue(list.isFinishing());
    }

    @Test
    public void checkAllAndSearch() {
        ContactListActivity list = openList();
        // The check-all row selects all three numbers, and Done then reports CheckAllSelect as
        // true.
        list.findViewById(R.id.loutCheckClick).performClick();
        assertEquals(3, list.selectedNumbers.size());
        list.findViewById(R.id.loutDone).performClick();
        assertTrue(shadowOf(list).getResultIntent().getBooleanExtra("CheckAllSelect", false));

        // A fresh list is opened, so the earlier check-all does not carry over; the lower-case
        // query "ca" still finds Carl, so the filter ignores case.
        list = openList();
        list.searchField.setText("ca");
        // Drained again so that the filtered rows are in the adapter before they are counted.
        idle();
        assertEquals(1, list.contactListView.getAdapter().getCount());
        tap(list, "Carl");
        list.findViewById(R.id.loutDone).performClick();
        assertEquals(new ArrayList<>(Arrays.asList("5550103")), shadowOf(list).getResultIntent().getStringArrayListExtra("Data_V"));
    }

    @Test
    public void nothingSelectedReturnsNothing() {
        ContactListActivity list = openList();
        // With nothing selected, Done neither finishes nor sets a result, so the user stays on the
        // list.
        list.findViewById(R.id.loutDone).performClick();
        assertFalse(list.isFinishing());
        assertNull(shadowOf(list).getResultIntent());
    }

    @Test
    public void permissionRedirectForwardsTheResult() {
        Intent intent = new Intent(application, ContactListActivity.class).putExtra("SetVideoURI", "file:///theme.mp4");
        // No permission is granted in this test, so building the list starts
        // RequestPermissionsActivity instead of showing contacts.
        ContactListActivity list = Robolectric.buildActivity(ContactListActivity.class, intent).setup().get();
        Intent redirect = shadowOf(list).getNextStartedActivity();
        assertEquals(RequestPermissionsActivity.class.getName(), redirect.getComponent().getClassName());
        // FLAG_ACTIVITY_FORWARD_RESULT hands the caller's result on to the permission screen, and
        // the list finishes, so whatever is picked later still reaches the original caller.
        assertTrue((redirect.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertTrue(list.isFinishing());

        // Once the permissions are granted, the list comes back still forwarding to the caller.
        RequestPermissionsActivity request = Robolectric.buildActivity(RequestPermissionsActivity.class, redirect).setup().get();
        // A zero-filled results array reports every permission as granted, since
        // PERMISSION_GRANTED is zero; the request screen then starts the list again.
        request.onRequestPermissionsResult(1, RequestPermissionsActivity.requiredPermissions, new int[5]);
        Intent back = shadowOf(request).getNextStartedActivity();
        assertEquals(ContactListActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        // The list's extras survive the round trip, so the restarted list still gets the video
        // URI.
        assertEquals("file:///theme.mp4", back.getStringExtra("SetVideoURI"));
    }

    @Test
    public void contactUsValidatesThenSendsTheReport() {
        Intent intent = new Intent(application, ContactUsActivity.class).putExtra("fileName", "theme7");
        ContactUsActivity form = Robolectric.buildActivity(ContactUsActivity.class, intent).setup().get();
        EditText name = form.findViewById(R.id.nameTxt);
        EditText email = form.findViewById(R.id.emailTxt);
        EditText message = form.findViewById(R.id.msgTxt);

        // Sending the empty form flags name and message and starts nothing.
        form.findViewById(R.id.btnSend).performClick();
        assertNotNull(name.getError());
        assertNotNull(message.getError());
        assertNull(shadowOf(form).getNextStartedActivity());

        name.setText("ann lee");
        email.setText("ann@");
        message.setText("The theme stops");
        // Errors are cleared by hand so the next send shows which fields it flags afresh: name
        // stays clear, while the malformed address ann@ is flagged.
        name.setError(null);
        message.setError(null);
        form.findViewById(R.id.btnSend).performClick();
        assertNotNull(email.getError());
        assertNull(name.getError());
        assertNull(shadowOf(form).getNextStartedActivity());

        email.setText("ann@example.org");
        // With all three fields valid, the form wraps an ACTION_SENDTO mailto intent in a chooser,
        // which is read back through EXTRA_INTENT.
        form.findViewById(R.id.btnSend).performClick();
        Intent chooser = shadowOf(form).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The subject carries the fileName extra, theme7.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("theme7"));
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body starts with the name with each word capitalised, ann lee becoming Ann Lee, then
        // a newline and the address, and it contains the message text.
        assertTrue(text, text.startsWith("Ann Lee\nann@example.org"));
        assertTrue(text.contains("The theme stops"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void backButtonsCloseTheirScreens() {
        // The form is opened without a fileName extra, and its back row still closes it.
        ContactUsActivity form = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        form.findViewById(R.id.loutBack).performClick();
        assertTrue(form.isFinishing());
    }

    /**
     * Builds a bare Record with only id and name set.
     */
    private static Record record(String id, String name) {
        Record record = new Record();
        record.id = id;
        record.name = name;
        return record;
    }

    @Test
    public void recordsMatchByIdAndNamelessOnesSort() {
        // Records are the same contact when their ids are; one with no id is only itself.
        assertEquals(1, new HashSet<>(Arrays.asList(record("7", "Ann"), record("7", "Ann Lee"))).size());
        Record noId = record(null, "Ann");
        // Both directions are checked: the null-id record compared against others, and a record
        // with an id compared against the null-id one.
        assertFalse(noId.equals(null) || noId.equals("Ann") || noId.equals(record(null, "Ann")) || record("7", "Ann").equals(noId));
        assertTrue(noId.equals(noId));

        // Contacts with no name or an empty one sort without a crash, the ones with no name first.
        List<Record> contacts = new ArrayList<>(Arrays.asList(record("1", ""), record("2", null), record("3", "Bo"), record("4", null)));
        // Input order "", null, Bo, null ends as null, null, "", Bo, so the empty name sorts apart
        // from the missing ones and before any letter.
        contacts.sort(new ContactNameComparator());
        assertEquals(Arrays.asList(null, null, "", "Bo"), Arrays.asList(contacts.get(0).name, contacts.get(1).name, contacts.get(2).name, contacts.get(3).name));
    }
}
