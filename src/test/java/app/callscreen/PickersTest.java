/*
 * Tests the contact picker, FavActivity, in the three modes its "from" extra selects, and the
 * speed-dial screen that opens it. setUp resets the ad singleton, registers the test phone data
 * and adds two contacts, keeping Ann's row id for later assertions. pick opens the picker in a
 * mode, waits, then clicks the root_click view of each row whose name matches. The first test
 * checks what each mode hands back or writes: a contact id, a name and number, or a starred flag.
 * The second test follows one slot from tapping it, through the picker's result and the stored
 * preference, to the redrawn row and its removal.
 */
package app.callscreen;

import static com.branelia.callscreen.ioscallscreen.PhoneData.idle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branelia.callscreen.ioscallscreen.PhoneData;
import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.FavActivity;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.SpeedDialActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import app.adapter.SpeedDialAdapter;
import app.adapter.SpeedDialMenuListener;
import app.ads.AdManager;
import app.calls4.JsonPrefsStore;
import app.data.NameValue;
import app.data.Record;

/** The contact picker in its modes and the speed-dial slots it fills. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Row id that addContact returned for Ann; the speed-dial mode sends it back as a string, and
     * the star check queries the contacts table by it.
     */
    private long ann;

    @Before
    public void setUp() {
        // Clearing the static ad instance stops one test's ad state from carrying into the next,
        // since Robolectric keeps static fields between tests in a run.
        AdManager.instance = null;
        PhoneData.register();
        // commit writes synchronously, so the value is stored before any activity in the test is
        // built.
        application.getSharedPreferences(application.getPackageName(), Context.MODE_PRIVATE).edit().putInt("app_adShowStatus", 0).commit();
        // pick compares names with equals, so this contact is found only as "bob" in lower case,
        // exactly as added.
        PhoneData.addContact("bob=5550102");
        ann = PhoneData.addContact("Ann=5550101");
    }

    /** Opens the picker in a mode and taps the contact named name, through its row. */
    private FavActivity pick(String from, String name) {
        Intent intent = new Intent(application, FavActivity.class).putExtra("from", from);
        FavActivity picker = Robolectric.buildActivity(FavActivity.class, intent).setup().get();
        // Waits after setup so that the adapter is read only once the picker's pending work has
        // run.
        idle();
        // Every matching row is clicked, not only the first. getView builds a new row with no
        // convertView, so the click reaches whatever handler the adapter sets on root_click.
        for (int i = 0; i < picker.adapter.getCount(); i++) {
            if (name.equals(((Record) picker.adapter.getItem(i)).name)) {
                picker.adapter.getView(i, null, picker.contactList).findViewById(R.id.root_click).performClick();
            }
        }
        return picker;
    }

    @Test
    public void pickerModesGiveWhatTheirCallersRead() {
        FavActivity speedDial = pick("fromSpeedDial", "Ann");
        assertEquals(Activity.RESULT_OK, shadowOf(speedDial).getResultCode());
        // The id comes back as a String extra, which is why it is compared with
        // String.valueOf(ann).
        assertEquals(String.valueOf(ann), shadowOf(speedDial).getResultIntent().getStringExtra("contact_id"));

        FavActivity fakeCaller = pick("fromFakeCaller", "bob");
        assertEquals("bob", shadowOf(fakeCaller).getResultIntent().getStringExtra("name"));
        assertEquals("5550102", shadowOf(fakeCaller).getResultIntent().getStringExtra("number"));

        FavActivity fav = pick("fromFav", "Ann");
        // Favourite mode returns no result intent. It marks the contact starred and finishes, and
        // this extra wait lets the write finish before the raw query reads it.
        idle();
        Cursor starred = PhoneData.db.rawQuery("SELECT starred FROM contacts WHERE _id = ?", new String[]{String.valueOf(ann)});
        starred.moveToFirst();
        assertEquals(1, starred.getInt(0));
        starred.close();
        assertEquals(true, fav.isFinishing());
    }

    @Test
    public void speedDialSetThroughThePickerAndRemoved() {
        SpeedDialActivity screen = Robolectric.buildActivity(SpeedDialActivity.class).setup().get();
        idle();
        RecyclerView list = screen.recyclerView;
        // A RecyclerView makes no view holders until it is measured and laid out. An exact 1080 by
        // 1920 size leaves room for the second row, so findViewHolderForAdapterPosition(1) does
        // not return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(9, list.getAdapter().getItemCount());
        // Adapter position 1 is the second slot, the one stored under the key speedDial_2 below.
        SpeedDialAdapter.SpeedDialViewHolder slot2 = (SpeedDialAdapter.SpeedDialViewHolder) list.findViewHolderForAdapterPosition(1);
        slot2.itemView.performClick();
        idle();

        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(FavActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals("fromSpeedDial", picker.intent.getStringExtra("from"));
        // Delivers the same result that the picker's speed-dial mode returns in the first test:
        // Ann's id as a string.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("contact_id", String.valueOf(ann)));
        idle();

        // The keypad reads the slot through the same store and key.
        NameValue stored = new JsonPrefsStore(application).getObject("speedDial_2", NameValue.class);
        assertEquals("Ann", stored.first);
        assertEquals("5550101", stored.second);
        // Laid out again so that the changed slot is bound to a view holder before its name is
        // read.
        list.layout(0, 0, 1080, 1920);
        SpeedDialAdapter.SpeedDialViewHolder filled = (SpeedDialAdapter.SpeedDialViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Ann", filled.nameView.getText().toString());

        // The listener is called directly with a fake menu item rather than through a popup.
        // Removal clears both the stored preference and the adapter's in-memory slot at index 1.
        new SpeedDialMenuListener(screen.adapter, filled).onMenuItemClick(new RoboMenuItem(R.id.remove_speed_dial));
        assertNull(new JsonPrefsStore(application).getObject("speedDial_2", NameValue.class));
        assertNull(screen.adapter.speedDials.get(1));
    }
}
