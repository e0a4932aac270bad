/*
 * Tests the setup screen that asks for the dialer role, a set of runtime permissions and, on
 * Xiaomi phones, a lock-screen permission. It shows its start button only once every step it needs
 * is done. Each test sets, before building the activity, which package the TelecomManager shadow
 * reports as the default dialer. That choice decides whether the role step is still open.
 * Permissions are granted through the application shadow. The answer helper plays the system
 * permission dialog, delivering results the way the framework routes them back to the activity.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.branelia.callscreen.ioscallscreen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ColorCallPermissionActivityTest {

    /**
     * The permissions the screen is expected to request, in this order. The answer helper compares
     * the lists element by element.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.SET_ALARM};

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The preferences file the screen writes its progress flags to.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("app.VideoStatusPref", Context.MODE_PRIVATE);
    private TelecomManager telecom;

    /**
     * Another package is the default dialer unless a test says otherwise, so the role step starts
     * open.
     */
    @Before
    public void anotherAppIsTheDialer() {
        telecom = (TelecomManager) app.getSystemService(Context.TELECOM_SERVICE);
        shadowOf(telecom).setDefaultDialerPackage("com.android.dialer");
    }

    @Test
    public void roleRequestThenStartOpensMain() {
        // With every permission granted up front, the role is the only missing step, so the start
        // button stays hidden.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ColorCallPermissionActivity activity = Robolectric.buildActivity(ColorCallPermissionActivity.class).setup().get();
        assertEquals(View.GONE, activity.startButton.getVisibility());

        activity.findViewById(R.id.loutCallerID).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The role request is expected to go out as the system role-request intent for the dialer
        // role, under request code 320.
        assertEquals(320, request.requestCode);
        assertEquals("android.app.role.action.REQUEST_ROLE", request.intent.getAction());
        assertEquals("android.app.role.DIALER", request.intent.getStringExtra(Intent.EXTRA_ROLE_NAME));

        // The user accepts: the app holds the role.
        shadowOf(telecom).setDefaultDialerPackage(app.getPackageName());
        // The dialer package is switched before the result arrives, so the screen finds the role
        // held when it handles the result.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(prefs.getBoolean("SetDefault", false));
        assertTrue(prefs.getBoolean("inCall", false));
        assertTrue(prefs.getBoolean("SetGen", false));
        assertEquals(View.VISIBLE, activity.callerIdImage.getVisibility());
        assertEquals(View.VISIBLE, activity.startButton.getVisibility());

        activity.startButton.performClick();
        assertEquals("com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void generalPermissionsDeniedTwiceOpenTheSettingsDialog() {
        // The app already holds the role, so only the general permissions remain.
        shadowOf(telecom).setDefaultDialerPackage(app.getPackageName());
        ColorCallPermissionActivity activity = Robolectric.buildActivity(ColorCallPermissionActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        PackageManager pm = app.getPackageManager();

        // First refusal: the system would explain next time, so the screen asks again.
        activity.generalPermLayout.performClick();
        // With the rationale flag set, a refusal means the system would explain next time. The
        // screen is not expected to mark the permissions as denied.
        for (String permission : PERMISSIONS) shadowOf(pm).setShouldShowRequestPermissionRationale(permission, true);
        answer(shadow, PackageManager.PERMISSION_DENIED);
        assertFalse(prefs.getBoolean("isDenied", false));

        // Second refusal with "don't ask again".
        activity.generalPermLayout.performClick();
        // A refusal without rationale is the "don't ask again" case, which is expected to set
        // isDenied.
        for (String permission : PERMISSIONS) shadowOf(pm).setShouldShowRequestPermissionRationale(permission, false);
        answer(shadow, PackageManager.PERMISSION_DENIED);
        assertTrue(prefs.getBoolean("isDenied", false));
        assertEquals(View.GONE, activity.startButton.getVisibility());

        ShadowActivity.PermissionsRequest last = shadow.getLastRequestedPermission();
        // Drops the intents started so far, so the next read finds only what the third click
        // starts.
        shadow.clearNextStartedActivities();
        activity.generalPermLayout.performClick();
        // The same request object means the third click asked for nothing new and showed the
        // settings dialog instead.
        assertSame(last, shadow.getLastRequestedPermission());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the dialog button before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen is aimed at this app's own package.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void generalPermissionsAllowedShowStart() {
        shadowOf(telecom).setDefaultDialerPackage(app.getPackageName());
        ColorCallPermissionActivity activity = Robolectric.buildActivity(ColorCallPermissionActivity.class).setup().get();
        activity.generalPermLayout.performClick();
        answer(shadowOf(activity), PackageManager.PERMISSION_GRANTED);
        assertTrue(prefs.getBoolean("SetGen", false));
        assertEquals(View.VISIBLE, activity.startButton.getVisibility());
    }

    @Test
    public void lockScreenRowOnlyOnXiaomi() {
        shadowOf(telecom).setDefaultDialerPackage(app.getPackageName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ColorCallPermissionActivity activity = Robolectric.buildActivity(ColorCallPermissionActivity.class).setup().get();
        assertEquals(View.GONE, activity.lockScreenLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.startButton.getVisibility());

        // Set before the next build, since the check is made when the activity is created.
        ShadowBuild.setManufacturer("Xiaomi");
        activity = Robolectric.buildActivity(ColorCallPermissionActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.lockScreenLayout.getVisibility());
        assertEquals(View.GONE, activity.startButton.getVisibility());

        activity.lockScreenLayout.performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        // Expected to open the MIUI security-center screen. The click alone marks the step done
        // and shows the start button.
        assertEquals("com.miui.securitycenter", editor.getComponent().getPackageName());
        assertTrue(prefs.getBoolean("SetShowLockScreen", false));
        assertEquals(View.VISIBLE, activity.startButton.getVisibility());
    }

    /**
     * The user answers everything asked as given, delivered as the system's permission screen returns it. From
     * Android 13 on, the system never gives storage read to an app that targets 33 or later.
     */
    private void answer(ShadowActivity shadow, int answer) {
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // Fails the test if the screen asked for a different set or order of permissions.
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(request.requestedPermissions));
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // With a target of 33 or more, storage read is denied even when the answer is GRANTED.
            boolean never = request.requestedPermissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)
                    && app.getApplicationInfo().targetSdkVersion >= 33;
            results[i] = never ? PackageManager.PERMISSION_DENIED : answer;
            // Grants to the application shadow too, so later permission checks agree with the
            // delivered result.
            if (results[i] == PackageManager.PERMISSION_GRANTED) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions[i]);
        }
        Intent data = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // The "@android:requestPermissions:" prefix routes the result to the activity's permission
        // callback, not to onActivityResult.
        shadow.internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data);
    }
}
