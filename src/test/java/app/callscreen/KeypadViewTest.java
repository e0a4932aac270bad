/*
 * Drives the dial pad panel of MainActivity under Robolectric, with one contact and shadowed
 * telecom and subscription services, and checks what taps and long presses on its views do. Typed
 * digits are matched against contacts to fill the name label. The call button places the call
 * through TelecomManager with the default SIM or a chosen one. The number field offers copy and
 * paste through the system clipboard, and digit keys double as speed dial slots kept in
 * JsonPrefsStore. Each test reads the outcome from the shadows: the last outgoing call, the
 * clipboard, the next started activity or the latest dialog.
 */
package app.callscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.branelia.callscreen.ioscallscreen.PhoneData;
import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.FavActivity;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.time.Duration;

import app.calls4.JsonPrefsStore;
import app.data.NameValue;

@RunWith(RobolectricTestRunner.class)
public class KeypadViewTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The two SIM handles share one component and differ only by id, so the test can tell which
     * account a call went through.
     */
    private final PhoneAccountHandle sim1 = new PhoneAccountHandle(new ComponentName("sim", "Sim"), "1");
    private final PhoneAccountHandle sim2 = new PhoneAccountHandle(new ComponentName("sim", "Sim"), "2");
    private TelecomManager telecom;
    private MainActivity activity;
    private KeypadView keypad;

    /** The phone's one contact, Anna (5551234). */
    private long anna;

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS",
                "android.permission.CALL_PHONE", "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG",
                "com.android.alarm.permission.SET_ALARM");
        PhoneData.register();
        anna = PhoneData.addContact("Anna=5551234");
        telecom = app.getSystemService(TelecomManager.class);
        // With one call-capable account, one active subscription and a default outgoing account, a
        // call goes out at once with no SIM chooser.
        telecom.registerPhoneAccount(PhoneAccount.builder(sim1, "SIM 1").setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build());
        setSims(sim("SIM 1", 1));
        shadowOf(telecom).setDefaultOutgoingPhoneAccount("tel", sim1);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The panel the activity itself holds, so the checks read the same views the screen shows.
        keypad = activity.dialpadPanel;
    }

    @Test
    public void typingShowsTheNameAndTheKeysCallCopyPasteAndDelete() {
        // The seven keys spell 5551234, the stored number of the only contact, so the name label
        // resolves to Anna.
        for (int key : new int[]{R.id.lout_num5, R.id.lout_num5, R.id.lout_num5, R.id.lout_num1, R.id.lout_num2, R.id.lout_num3, R.id.lout_num4}) {
            activity.findViewById(key).performClick();
        }
        assertEquals("5551234", keypad.numberText.getText().toString());
        assertEquals("Anna", keypad.contactNameText.getText().toString());

        // The call goes out as a tel URI through the default account, sim1.
        keypad.callButton.performClick();
        ShadowTelecomManager.OutgoingCallRecord call = shadowOf(telecom).getLastOutgoingCall();
        assertEquals(Uri.fromParts("tel", "5551234", ""), call.address);
        assertEquals(sim1, call.phoneAccount);

        // Clicking the number text opens the bubble with the copy and paste actions used next.
        keypad.numberText.performClick();
        keypad.copyText.performClick();
        assertEquals("5551234", clipboard().getPrimaryClip().getItemAt(0).getText().toString());

        // Long-pressing 0 appends a plus instead of a digit.
        activity.findViewById(R.id.lout_num0).performLongClick();
        assertEquals("5551234+", keypad.numberText.getText().toString());

        // Pressing clear removes one character at once, turning 5551234+ into 5551234; holding it
        // for 300 ms removes two more, so the release leaves 55512.
        touch(MotionEvent.ACTION_DOWN);
        assertEquals("5551234", keypad.numberText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        touch(MotionEvent.ACTION_UP);
        assertEquals("55512", keypad.numberText.getText().toString());
        // No contact has 55512, so the name label turns into the add-number prompt, and clicking
        // it starts an ACTION_INSERT with the number as the phone extra.
        assertEquals(activity.getString(R.string.add_number), keypad.contactNameText.getText().toString());
        keypad.contactNameText.performClick();
        Intent insert = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("55512", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));

        clipboard().setPrimaryClip(ClipData.newPlainText("x", "1-800-FLOWERS"));
        keypad.numberText.performClick();
        keypad.pasteText.performClick();
        // Pasting keeps only dial characters: dashes are dropped and letters become their keypad
        // digits, so 1-800-FLOWERS becomes 18003569377, and the bubble closes.
        assertEquals("18003569377", keypad.numberText.getText().toString());
        assertEquals(View.GONE, keypad.bubbleView.getVisibility());
    }

    @Test
    public void withSeveralSimsAndNoDefaultTheCallWaitsForTheChosenSim() {
        // A second account and subscription are added and the default is removed, so the call has
        // no SIM to use until one is picked.
        telecom.registerPhoneAccount(PhoneAccount.builder(sim2, "SIM 2").setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build());
        setSims(sim("SIM 1", 1), sim("SIM 2", 2));
        shadowOf(telecom).removeDefaultOutgoingPhoneAccount("tel");
        keypad.setNumber("5551234");
        keypad.callButton.performClick();
        // No call is placed while the SIM dialog is open.
        assertEquals(0, shadowOf(telecom).getAllOutgoingCalls().size());

        ViewGroup options = ShadowDialog.getLatestDialog().findViewById(R.id.layout_option);
        // Child 1 of the option layout stands for the second SIM here, and picking it places the
        // held call through sim2.
        options.getChildAt(1).performClick();
        assertEquals(sim2, shadowOf(telecom).getLastOutgoingCall().phoneAccount);
    }

    @Test
    public void speedDialCallsASetDigitAndSetsAnEmptyOne() {
        // A NameValue stored under speedDial_2 makes a long press on 2 dial its number straight
        // away.
        new JsonPrefsStore(activity).put("speedDial_2", new NameValue("Anna", "5551234"));
        activity.findViewById(R.id.lout_num2).performLongClick();
        assertEquals(Uri.fromParts("tel", "5551234", ""), shadowOf(telecom).getLastOutgoingCall().address);

        // Slot 3 is empty, so the long press asks first; the positive button then opens
        // FavActivity tagged fromSpeedDial once the looper runs.
        activity.findViewById(R.id.lout_num3).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(FavActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("fromSpeedDial", picker.getStringExtra("from"));

        // Returning a contact id fills speedDial_3 with that contact's name and number, so a
        // second long press on 3 now dials, bringing the outgoing calls to two.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("contact_id", String.valueOf(anna)));
        NameValue slot = new JsonPrefsStore(activity).getObject("speedDial_3", NameValue.class);
        assertEquals("Anna", slot.first);
        assertEquals("5551234", slot.second);
        activity.findViewById(R.id.lout_num3).performLongClick();
        assertEquals(2, shadowOf(telecom).getAllOutgoingCalls().size());
    }

    private void touch(int action) {
        long now = SystemClock.uptimeMillis();
        // Sends a touch at (0,0), stamped with the current uptime, straight to the clear button,
        // so press and release can be split around a timed wait.
        keypad.clearButton.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, 0, 0));
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private void setSims(SubscriptionInfo... sims) {
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(sims);
    }

    private static SubscriptionInfo sim(String name, int id) {
        return SubscriptionInfoBuilder.newBuilder().setId(id).setDisplayName(name).buildSubscriptionInfo();
    }
}
