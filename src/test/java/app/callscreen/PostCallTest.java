/*
 * Tests PostCallActivity, opened with a "number" extra, against a seeded call log: Ann's number
 * has an outgoing and a missed entry, and the unknown 5550199 has one outgoing entry. open builds
 * the screen and waits, and text reads a TextView by id. The tests cover the header, a call that
 * rang out through Telecom being shown as missed and notified, closing when the number has no
 * call, and the message, add, close, WhatsApp, block and call actions, each of which finishes the
 * screen. setUp grants the phone permissions and registers two call-capable accounts, while only
 * one SIM is reported active unless a test calls setSims again.
 */
package app.callscreen;

import static com.branelia.callscreen.ioscallscreen.PhoneData.idle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.branelia.callscreen.ioscallscreen.CallerId.main.PostCallActivity;
import com.branelia.callscreen.ioscallscreen.CallerId.service.CallService;
import com.branelia.callscreen.ioscallscreen.PhoneData;
import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.TelecomHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ads.AdManager;
import app.calls4.CallUtils;

/** The post-call screen that CallService opens with the number of the call that ended. */
@RunWith(RobolectricTestRunner.class)
public class PostCallTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private TelecomManager telecom;
    /**
     * The handle ids "1" and "2" line up with the subscription ids 1 and 2 that sim builds. The
     * chosen-SIM test expects the second option to place the call on sim2.
     */
    private final PhoneAccountHandle sim1 = new PhoneAccountHandle(new ComponentName("com.android.phone", "Sim"), "1");
    private final PhoneAccountHandle sim2 = new PhoneAccountHandle(new ComponentName("com.android.phone", "Sim"), "2");

    @Before
    public void setUp() {
        // The ad singleton is cleared, and the ad status preference is committed before any screen
        // is built, so each test starts from the same ad state.
        AdManager.instance = null;
        PhoneData.register();
        application.getSharedPreferences(application.getPackageName(), Context.MODE_PRIVATE).edit().putInt("app_adShowStatus", 0).commit();
        shadowOf(application).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE",
                "android.permission.READ_CALL_LOG", "android.permission.READ_CONTACTS");
        telecom = application.getSystemService(TelecomManager.class);
        // Two call-capable accounts and one SIM: the call's SIM is looked up without running past
        // the SIM list.
        telecom.registerPhoneAccount(PhoneAccount.builder(sim1, "SIM 1").setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build());
        telecom.registerPhoneAccount(PhoneAccount.builder(sim2, "SIM 2").setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build());
        setSims(sim("SIM 1", 1));
        PhoneData.addContact("Ann=5550101");
        // The header test expects the missed entry to be shown as the number's last call, not the
        // outgoing one.
        PhoneData.addCall("5550101=outgoing@3+65");
        PhoneData.addCall("5550101=missed@2+65");
        // A number with no contact. The header test expects this entry's duration to be shown as
        // CallUtils.formatDuration("65").
        PhoneData.addCall("5550199=outgoing@1+65");
    }

    private void setSims(SubscriptionInfo... sims) {
        // Replaces the whole list of active subscriptions, so a later call overrides the single
        // SIM set in setUp.
        shadowOf(application.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(sims);
    }

    private static SubscriptionInfo sim(String name, int id) {
        // Only the id and the display name are set. The SIM chooser and the call's SIM lookup see
        // nothing else.
        return SubscriptionInfoBuilder.newBuilder().setId(id).setDisplayName(name).buildSubscriptionInfo();
    }

    private PostCallActivity open(String number) {
        Intent intent = new Intent(application, PostCallActivity.class).putExtra("number", number);
        PostCallActivity screen = Robolectric.buildActivity(PostCallActivity.class, intent).setup().get();
        // Waits after setup so the header is filled from the call log before the test reads it.
        idle();
        return screen;
    }

    private static String text(PostCallActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void headerShowsTheLastCallOfTheNumber() {
        PostCallActivity screen = open("5550101");
        assertEquals("Ann", text(screen, R.id.txtContName));
        // The avatar view shows the first letter of the contact's name.
        assertEquals("A", screen.contactView.getTextView().getText().toString());
        assertEquals("Missed Call", text(screen, R.id.txtTimeDuration));
        assertEquals("Block", text(screen, R.id.txtBlock));
        // The add-contact row is hidden for a saved contact and shown for the unknown number.
        assertEquals(View.GONE, screen.findViewById(R.id.loutAdd).getVisibility());

        PostCallActivity unknown = open("5550199");
        assertEquals("5550199", text(unknown, R.id.txtContName));
        // Compared through the app's own formatter, so the test does not depend on the exact
        // duration format.
        assertEquals(CallUtils.formatDuration("65"), text(unknown, R.id.txtTimeDuration));
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.loutAdd).getVisibility());
    }

    @Test
    public void aCallThatRangOutIsLoggedByTelecomSoTheScreenAndTheMissedCallNotificationShowIt() {
        // The service is created through Robolectric and wrapped in TelecomHost. The call rings
        // and is then disconnected without being answered.
        TelecomHost host = new TelecomHost(Robolectric.buildService(CallService.class).create().get());
        host.setState(host.ring("5550123"), Call.STATE_DISCONNECTED);
        assertEquals("Missed Call", text(open("5550123"), R.id.txtTimeDuration));
        // The notification is checked only after one second of main-looper time, so that work
        // posted with a delay has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();
        // 4244 is the notification id that these tests check for missed calls.
        Notification missed = shadowOf(application.getSystemService(NotificationManager.class)).getNotification(4244);
        assertEquals("5550123", missed.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void numberWithoutACallClosesTheScreen() {
        // 5550000 has no entry in the call log, so the screen finishes right after it opens.
        assertTrue(open("5550000").isFinishing());
    }

    @Test
    public void messageAddContactAndCloseLeaveTheScreen() {
        PostCallActivity screen = open("5550199");
        screen.findViewById(R.id.loutMessage).performClick();
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.parse("sms:5550199"), sms.getData());
        // Each action starts its outside activity and then closes the post-call screen, so a fresh
        // screen is opened for the next action.
        assertTrue(screen.isFinishing());

        screen = open("5550199");
        screen.findViewById(R.id.loutAdd).performClick();
        Intent insert = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("5550199", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        // This extra asks the contacts editor to finish once the contact is saved.
        assertTrue(insert.getBooleanExtra("finishActivityOnSaveCompleted", false));
        assertTrue(screen.isFinishing());

        screen = open("5550199");
        screen.findViewById(R.id.close_btn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void whatsappOpensTheChatOnlyWhenInstalled() {
        PostCallActivity screen = open("5550101");
        screen.findViewById(R.id.loutWhatsapp).performClick();
        assertEquals("WhatsApp in not installed", ShadowToast.getTextOfLatestToast());
        // With no activity that resolves the WhatsApp intent, a toast is shown and the screen
        // stays open.
        assertFalse(screen.isFinishing());

        Intent chat = new Intent(Intent.ACTION_VIEW).setPackage("com.whatsapp").setData(Uri.parse("https://api.whatsapp.com/send?phone=5550101"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.whatsapp";
        info.activityInfo.name = "com.whatsapp.Conversation";
        // Resolve info is registered for exactly this intent, so the package manager can now
        // resolve the chat link, and the second click opens it.
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(chat, info);
        screen.findViewById(R.id.loutWhatsapp).performClick();
        assertEquals(chat.getData(), shadowOf(screen).getNextStartedActivity().getData());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void blockAndUnblockAfterConfirmation() {
        PostCallActivity screen = open("5550101");
        screen.findViewById(R.id.loutBlock).performClick();
        // Blocking waits for the dialog's positive button, so the number is checked as blocked
        // only after confirm.
        confirm("Block 5550101 ?");
        assertTrue(CallUtils.isNumberBlocked(screen, "5550101"));
        assertTrue(screen.isFinishing());

        screen = open("5550101");
        // After blocking, the same row's label switches to Unblock, and it goes through its own
        // confirmation.
        assertEquals("Unblock", text(screen, R.id.txtBlock));
        screen.findViewById(R.id.loutBlock).performClick();
        confirm("Unblock 5550101 ?");
        assertFalse(CallUtils.isNumberBlocked(screen, "5550101"));
    }

    private static void confirm(String message) {
        // The cast needs the latest dialog to be an androidx AlertDialog. The message text must
        // match exactly, including the trailing " ?".
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the positive button posted before the caller reads the blocked state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void callWithoutTheCallPermissionPlacesNoCallAndClosesTheScreen() {
        // The user denied the call permission, which Telecom's placeCall asks for.
        shadowOf(application).denyPermissions("android.permission.CALL_PHONE");
        // Both the app permission and the shadow Telecom's own permission flag are turned off. A
        // default outgoing account is set, so the missing permission is the only thing that stops
        // the call.
        shadowOf(telecom).setCallPhonePermission(false);
        shadowOf(telecom).setDefaultOutgoingPhoneAccount(PhoneAccount.SCHEME_TEL, sim1);
        PostCallActivity screen = open("5550101");
        screen.findViewById(R.id.loutCall).performClick();
        assertEquals(0, shadowOf(telecom).getAllOutgoingCalls().size());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void callBackOnTheChosenSim() {
        // With two active SIMs the call button opens a chooser instead of placing the call, which
        // is why no outgoing call exists right after the click.
        setSims(sim("SIM 1", 1), sim("SIM 2", 2));
        PostCallActivity screen = open("5550101");
        screen.findViewById(R.id.loutCall).performClick();
        assertEquals(0, shadowOf(telecom).getAllOutgoingCalls().size());

        ViewGroup options = ShadowDialog.getLatestDialog().findViewById(R.id.layout_option);
        // Child 1 of layout_option is the second SIM's option, and the test expects it to map to
        // sim2.
        options.getChildAt(1).performClick();
        assertEquals(sim2, shadowOf(telecom).getLastOutgoingCall().phoneAccount);
        // getSchemeSpecificPart removes the tel: scheme, leaving the bare number that was dialled.
        assertEquals("5550101", shadowOf(telecom).getLastOutgoingCall().address.getSchemeSpecificPart());
        assertTrue(screen.isFinishing());
    }
}
