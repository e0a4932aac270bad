/*
 * Drives the block list and quick-response screens against PhoneData's fake providers with ads
 * off, the dialer role held and the needed permissions granted. The block-list cases add a number
 * typed into the add dialog, unblock one through a confirm dialog and open the contact picker for
 * the other option; the quick-response case adds a reply through its dialog and deletes it,
 * checking the store under "quickResList" each time.
 */
package app.callscreen;

import static com.branelia.callscreen.ioscallscreen.PhoneData.idle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.BlockedNumberContract;
import android.telecom.TelecomManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.branelia.callscreen.ioscallscreen.PhoneData;
import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.BlockListActivity;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.FavActivity;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.QuickResponseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.ads.AdManager;
import app.calls4.CallUtils;
import app.calls4.JsonPrefsStore;
import app.data.NamedFlag;

/** The block list (BlockedNumberContract) and the quick responses, both opened from settings. */
@RunWith(RobolectricTestRunner.class)
public class BlockListQuickResponseTest {
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The ad singleton is cleared and app_adShowStatus 0 written to the package-named
        // preferences, so a new ad manager starts with ads off.
        AdManager.instance = null;
        PhoneData.register();
        application.getSharedPreferences(application.getPackageName(), Context.MODE_PRIVATE).edit().putInt("app_adShowStatus", 0).commit();
        shadowOf(application).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS",
                "android.permission.CALL_PHONE", "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG",
                "com.android.alarm.permission.SET_ALARM");
        // Making this app the default dialer lets BlockedNumberContract accept its reads and
        // writes, which Android limits to that role and a few system apps.
        shadowOf(application.getSystemService(TelecomManager.class)).setDefaultDialerPackage(application.getPackageName());
        // Ann is a saved contact for 5550101, the number the first test blocks before the screen
        // opens.
        PhoneData.addContact("Ann=5550101");
    }

    /**
     * Measures and lays out the list at 1080x1920 so RecyclerView binds its rows;
     * findViewHolderForAdapterPosition gives null for a position that was not laid out.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void pickOption(int index) {
        // Clicks the child at index in the newest dialog's layout_option group; here index 0 leads
        // to the typed-number dialog and 1 to the contact picker.
        ViewGroup options = ShadowDialog.getLatestDialog().findViewById(R.id.layout_option);
        options.getChildAt(index).performClick();
    }

    @Test
    public void blockListBlocksATypedNumberAndUnblocks() {
        // The number goes straight into the provider, so the screen must show it from its query
        // alone.
        ContentValues blocked = new ContentValues();
        blocked.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, "5550101");
        application.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, blocked);
        BlockListActivity screen = Robolectric.buildActivity(BlockListActivity.class).setup().get();
        idle();
        assertEquals(1, screen.recyclerView.getAdapter().getItemCount());
        assertEquals("5550101", ((TextView) row(screen.recyclerView, 0).findViewById(R.id.txt_contact_number)).getText().toString());

        screen.findViewById(R.id.text_add).performClick();
        pickOption(0);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edt_number)).setText("5550177");
        // The list then grows to two, showing that the screen queries the provider again after
        // blocking.
        input.findViewById(R.id.block).performClick();
        idle();
        assertTrue(CallUtils.isNumberBlocked(screen, "5550177"));
        assertEquals(2, screen.recyclerView.getAdapter().getItemCount());

        // Row 0 is still 5550101, the only row shown earlier, so the confirm dialog unblocks that
        // number and leaves 5550177.
        row(screen.recyclerView, 0).findViewById(R.id.delete_blocked_contact).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(CallUtils.isNumberBlocked(screen, "5550101"));
        assertEquals(1, screen.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void blockListOpensThePickerToBlockAContact() {
        BlockListActivity screen = Robolectric.buildActivity(BlockListActivity.class).setup().get();
        idle();
        screen.findViewById(R.id.text_add).performClick();
        pickOption(1);
        // Option 1 blocks nothing by itself; it starts FavActivity with from set to "fromBLock",
        // spelled exactly as the picker receives it.
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(FavActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("fromBLock", picker.getStringExtra("from"));
    }

    /**
     * Finds the first EditText depth-first under view, as the test reaches the add dialog's input
     * through its decor view rather than by id.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void quickResponsesAddAndRemoveInTheStoreTheReplySheetReads() {
        // One response is seeded in the JSON store before the screen opens, so the screen's single
        // row must come from that store.
        ArrayList<NamedFlag> seeded = new ArrayList<>();
        seeded.add(new NamedFlag("Can't talk now", false));
        new JsonPrefsStore(application).putList("quickResList", seeded);
        QuickResponseActivity screen = Robolectric.buildActivity(QuickResponseActivity.class).setup().get();
        idle();
        assertEquals(1, screen.responseList.getAdapter().getItemCount());

        screen.findViewById(R.id.text_add).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText("On my way");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The new response is appended after the seeded one, at index 1.
        ArrayList<NamedFlag> stored = new JsonPrefsStore(application).load("quickResList", NamedFlag.class);
        assertEquals(2, stored.size());
        assertEquals("On my way", stored.get(1).name);

        // Only an added response can be removed; the seeded one keeps its disabled delete icon.
        assertFalse(row(screen.responseList, 0).findViewById(R.id.iv_delete).isEnabled());
        // Deleting the added row leaves the seeded one, both in the store and in the adapter.
        row(screen.responseList, 1).findViewById(R.id.iv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, new JsonPrefsStore(application).load("quickResList", NamedFlag.class).size());
        assertEquals(1, screen.responseList.getAdapter().getItemCount());
    }
}
