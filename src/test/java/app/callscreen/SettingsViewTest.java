/*
 * Tests MainActivity's settings panel, opened by clicking loutSetting and read through
 * activity.settingsPanel. setUp grants every permission the screen may touch and points the
 * PreferenceHolder singleton at the "perfutilkey" preferences before the activity is built. One
 * test checks that each settings row starts its own screen, and one checks that the flash,
 * post-call and answer-side rows write the keys that other code reads. A third builds the activity
 * as if on a Xiaomi phone and follows the trouble guide to the MIUI auto-start screen.
 */
package app.callscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.BlockListActivity;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.ButtonThemeActivity;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallAnnouncerActivity;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.DarkModeActivity;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.FakeCallSettingActivity;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MainActivity;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.QuickResponseActivity;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.SpeedDialActivity;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.WallpaperActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.calls.PreferenceHolder;

@RunWith(RobolectricTestRunner.class)
public class SettingsViewTest {
    private MainActivity activity;
    private SettingsView settings;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS",
                "android.permission.CALL_PHONE", "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG",
                "com.android.alarm.permission.SET_ALARM");
        // As the application does at start.
        PreferenceHolder holder = PreferenceHolder.getInstance();
        // The singleton's preferences and editor are set by hand before MainActivity is built. The
        // flash test reads "led_flash" back through this same instance.
        holder.preferences = app.getSharedPreferences("perfutilkey", Context.MODE_PRIVATE);
        holder.editor = holder.preferences.edit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // settingsPanel is read only after loutSetting has been clicked, which is the step that
        // opens the panel.
        activity.findViewById(R.id.loutSetting).performClick();
        settings = activity.settingsPanel;
    }

    @Test
    public void eachRowOpensItsScreenAfterTheAd() {
        // Pairs of a row's view id and the activity that row must start. In an Object array the
        // ids are boxed, so they are cast back to Integer below.
        Object[][] rows = {{R.id.loutBlock, BlockListActivity.class}, {R.id.loutSpeedDial, SpeedDialActivity.class},
                {R.id.loutQuickResponse, QuickResponseActivity.class}, {R.id.loutCallAnnouncer, CallAnnouncerActivity.class},
                {R.id.loutFakeCall, FakeCallSettingActivity.class}, {R.id.loutChangeWallPaper, WallpaperActivity.class},
                {R.id.loutChangeButton, ButtonThemeActivity.class}, {R.id.loutDarkTheme, DarkModeActivity.class}};
        for (Object[] row : rows) {
            activity.findViewById((Integer) row[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the start made by its own row.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
        }
        activity.findViewById(R.id.lout_SimSettings).performClick();
        // The SIM settings row starts a system screen by action rather than by class.
        assertEquals("android.telecom.action.CHANGE_PHONE_ACCOUNTS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void flashPostCallAndAnswerSideAreStoredUnderTheKeysTheCallCodeReads() {
        activity.findViewById(R.id.lout_Flash).performClick();
        // One click writes two keys in two preference stores, "flash" through the panel and
        // "led_flash" through PreferenceHolder, and both are checked.
        assertTrue(settings.preferences.preferences.getBoolean("flash", false));
        assertTrue(PreferenceHolder.getInstance().preferences.getBoolean("led_flash", false));
        assertTrue(settings.flashSwitch.isChecked());
        settings.flashSwitch.performClick();
        // The default passed here is the opposite of the expected value, so a missing key fails
        // the assertion instead of passing by default. The post-call and answer-side checks below
        // do the same.
        assertFalse(settings.preferences.preferences.getBoolean("flash", true));
        assertFalse(settings.flashSwitch.isChecked());

        // The post-call switch starts on, so a single click on its row must turn it off.
        assertTrue(settings.postCallSwitch.isChecked());
        activity.findViewById(R.id.loutPostCallScreen).performClick();
        assertFalse(settings.preferences.preferences.getBoolean("PostCallScreen", true));
        assertFalse(settings.postCallSwitch.isChecked());

        activity.findViewById(R.id.loutBtnPosChange).performClick();
        assertFalse(settings.preferences.preferences.getBoolean("AnswerLeft", true));
        // The label is trimmed before it is compared, so whitespace around it does not matter.
        assertEquals("Right", settings.buttonPosText.getText().toString().trim());
    }

    @Test
    public void onXiaomiTheGuideOffersTheAutoStartScreen() {
        String manufacturer = Build.MANUFACTURER;
        // MANUFACTURER is changed only while the activity is built and is restored in finally,
        // even if setup throws. The guide row's visibility is fixed when the activity is created.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
        }
        View guide = activity.findViewById(R.id.loutTroubleGuide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        guide.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.auto_start_permission).performClick();
        // The auto-start option starts the MIUI auto-start management activity by its class name.
        assertEquals("com.miui.permcenter.autostart.AutoStartManagementActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Choosing the option also dismisses the guide dialog.
        assertFalse(dialog.isShowing());
    }
}
