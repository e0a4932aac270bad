/*
 * Builds the settings tab. It looks up each row, attaches a click listener bound to this instance,
 * and sets the flash, post-call and answer-side displays from VideoStatusPreferences. The static
 * toggles flip a stored boolean and its switch together, and the flash toggle also mirrors the
 * value into PreferenceHolder. showSettings brings the tab forward and refreshes the native banner
 * when online. The troubleshooting row is shown only on four manufacturers.
 */
package app.callscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.branelia.callscreen.ioscallscreen.R;

import app.ads.AdManager;
import app.calls.PreferenceHolder;
import app.calls.VideoStatusPreferences;
import app.effects.HapticHelper;
import app.calls.NetworkUtils;

/** Settings tab with feature toggles (flash, post-call screen, etc). */
@SuppressLint("WrongConstant") public class SettingsView {
    public RelativeLayout settingsLayout;
    public RelativeLayout simSettingsLayout;
    public RelativeLayout flashLayout;
    public RelativeLayout postCallLayout;
    public RelativeLayout blockLayout;
    public RelativeLayout changeButtonLayout;
    public RelativeLayout buttonPosLayout;
    public RelativeLayout darkThemeLayout;
    public RelativeLayout speedDialLayout;
    public RelativeLayout quickResponseLayout;
    public RelativeLayout callAnnouncerLayout;
    public RelativeLayout fakeCallLayout;
    public RelativeLayout wallpaperLayout;
    public RelativeLayout troubleGuideLayout;
    public SwitchCompat flashSwitch;
    public SwitchCompat postCallSwitch;
    public TextView buttonPosText;
    public VideoStatusPreferences preferences;
    /**
     * Not final, unlike in the other tab classes. The listeners reach the activity through this
     * field.
     */
    public Activity activity;
    /**
     * Read once, when the instance is created. Only the troubleshooting-row check in the
     * constructor uses it.
     */
    public final String manufacturer = Build.MANUFACTURER;

    /**
     * Flips "flash", which defaults to false, and keeps the "led_flash" key in the
     * PreferenceHolder singleton equal to it. For example, a stored false becomes true in both
     * stores, the switch becomes checked, and HapticHelper is played with 800 and 1. Turning flash
     * off plays nothing.
     */
    public static void toggleFlash(SettingsView settings) {
        boolean isFlashOn = settings.preferences.preferences.getBoolean("flash", false);
        if (isFlashOn) {
            VideoStatusPreferences prefs = settings.preferences;
            prefs.editor.putBoolean("flash", false);
            prefs.editor.commit();
            settings.flashSwitch.setChecked(false);
            PreferenceHolder holder = PreferenceHolder.getInstance();
            holder.editor.putBoolean("led_flash", false);
            holder.editor.commit();
        } else {
            VideoStatusPreferences prefs = settings.preferences;
            prefs.editor.putBoolean("flash", true);
            prefs.editor.commit();
            settings.flashSwitch.setChecked(true);
            PreferenceHolder holder = PreferenceHolder.getInstance();
            holder.editor.putBoolean("led_flash", true);
            holder.editor.commit();
            HapticHelper.getInstance(settings.activity).play(800, 1);
        }
    }

    /**
     * "PostCallScreen" defaults to true, so on a fresh install the first toggle stores false and
     * unchecks the switch. The switch is changed before the commit, and both take the same negated
     * value.
     */
    public static void togglePostCallScreen(SettingsView settings) {
        boolean show = settings.preferences.preferences.getBoolean("PostCallScreen", true);
        settings.postCallSwitch.setChecked(!show);
        VideoStatusPreferences prefs = settings.preferences;
        prefs.editor.putBoolean("PostCallScreen", !show);
        prefs.editor.commit();
    }

    public SettingsView(Activity activity) {
        this.activity = activity;
        // The banner load is requested before any view lookup and without the network check that
        // showSettings makes.
        AdManager.getInstance(activity).loadNativeBannerAd(
                activity.findViewById(R.id.native_banner_container), activity.findViewById(R.id.txtNoSpace),
                AdManager.admobNativeBannerId, AdManager.fbNativeBannerId);
        this.settingsLayout = activity.findViewById(R.id.setting_layout);
        this.simSettingsLayout = activity.findViewById(R.id.lout_SimSettings);
        this.flashLayout = activity.findViewById(R.id.lout_Flash);
        this.postCallLayout = activity.findViewById(R.id.loutPostCallScreen);
        this.blockLayout = activity.findViewById(R.id.loutBlock);
        this.speedDialLayout = activity.findViewById(R.id.loutSpeedDial);
        this.quickResponseLayout = activity.findViewById(R.id.loutQuickResponse);
        this.callAnnouncerLayout = activity.findViewById(R.id.loutCallAnnouncer);
        this.fakeCallLayout = activity.findViewById(R.id.loutFakeCall);
        this.wallpaperLayout = activity.findViewById(R.id.loutChangeWallPaper);
        this.changeButtonLayout = activity.findViewById(R.id.loutChangeButton);
        this.buttonPosLayout = activity.findViewById(R.id.loutBtnPosChange);
        this.darkThemeLayout = activity.findViewById(R.id.loutDarkTheme);
        this.troubleGuideLayout = activity.findViewById(R.id.loutTroubleGuide);
        this.flashSwitch = activity.findViewById(R.id.switchFlash);
        this.postCallSwitch = activity.findViewById(R.id.switchPostCallScreen);
        this.buttonPosText = activity.findViewById(R.id.txtBtnPosChange);
        // Assigned before any listener is attached. The listeners and the static toggles read
        // settings.preferences, so it must exist before a row can be tapped.
        this.preferences = new VideoStatusPreferences(activity);
        simSettingsLayout.setOnClickListener(new ChangePhoneAccountsListener(this));
        // Both the row and its switch get a listener, so a tap on either part of the row is
        // handled.
        flashLayout.setOnClickListener(new FlashRowClickListener(this));
        flashSwitch.setOnClickListener(new FlashSwitchClickListener(this));
        postCallLayout.setOnClickListener(new PostCallRowClickListener(this));
        postCallSwitch.setOnClickListener(new PostCallSwitchClickListener(this));
        blockLayout.setOnClickListener(new BlockListEntryClickListener(this));
        speedDialLayout.setOnClickListener(new SpeedDialEntryClickListener(this));
        quickResponseLayout.setOnClickListener(new QuickResponseClickListener(this));
        callAnnouncerLayout.setOnClickListener(new CallAnnouncerClickListener(this));
        fakeCallLayout.setOnClickListener(new FakeCallClickListener(this));
        wallpaperLayout.setOnClickListener(new WallpaperEntryClickListener(this));
        changeButtonLayout.setOnClickListener(new ButtonThemeClickListener(this));
        buttonPosLayout.setOnClickListener(new AnswerSideClickListener(this));
        darkThemeLayout.setOnClickListener(new DarkModeClickListener(this));
        troubleGuideLayout.setOnClickListener(new AutoStartPermissionClickListener(this));
        activity.findViewById(R.id.loutRate).setOnClickListener(new RateAppClickListener(this));
        activity.findViewById(R.id.loutShare).setOnClickListener(new ShareAppClickListener(this));
        activity.findViewById(R.id.loutMore).setOnClickListener(new DeveloperPageClickListener(this));
        activity.findViewById(R.id.loutPrivacy).setOnClickListener(new PrivacyPolicyClickListener(this));
        // The switches are only ever checked here, never unchecked. A false or missing value
        // leaves each switch in whatever state it was inflated with.
        if (preferences.preferences.getBoolean("flash", false)) {
            flashSwitch.setChecked(true);
        }
        if (preferences.preferences.getBoolean("PostCallScreen", true)) {
            postCallSwitch.setChecked(true);
        }
        // "AnswerLeft" defaults to true, so a missing value shows a bold " Left". A stored false
        // shows " Right".
        boolean answerLeft = preferences.preferences.getBoolean("AnswerLeft", true);
        buttonPosText.setText(Html.fromHtml(answerLeft ? "<b> Left</b>" : "<b> Right</b>"));
        // Hidden first so that every manufacturer outside the four matched below leaves the row
        // hidden.
        troubleGuideLayout.setVisibility(View.GONE);
        // The comparison ignores case, so any capitalization of a matching manufacturer string
        // shows the row.
        if (manufacturer.equalsIgnoreCase("Xiaomi")
                || manufacturer.equalsIgnoreCase("Gionee")
                || manufacturer.equalsIgnoreCase("Vivo")
                || manufacturer.equalsIgnoreCase("oppo")) {
            troubleGuideLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called when the settings tab is selected. Online it shows the banner container and requests
     * a new native banner each time. Offline it hides the container instead.
     */
    public void showSettings() {
        settingsLayout.setVisibility(View.VISIBLE);
        settingsLayout.bringToFront();
        if (NetworkUtils.isNetworkConnected(activity)) {
            activity.findViewById(R.id.rlNativeBanner).setVisibility(View.VISIBLE);
            AdManager.getInstance(activity).loadNativeBannerAd(
                    activity.findViewById(R.id.native_banner_container),
                    activity.findViewById(R.id.txtNoSpace),
                    AdManager.admobNativeBannerId, AdManager.fbNativeBannerId);
        } else {
            activity.findViewById(R.id.rlNativeBanner).setVisibility(View.GONE);
        }
    }
}
