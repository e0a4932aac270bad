/*
 * Hosts the dialer's five bottom tabs (favorites, recents, contacts, keypad, settings) and routes
 * each launch into one of them. onCreate first sends the user to ColorCallPermissionActivity when
 * access or any runtime permission is missing. Otherwise it binds the tab views, registers content
 * observers for contacts and the call log, builds the five panels and starts loading contacts and
 * call history. It then restores the tab saved under "tab_order" and applies intent extras and
 * tel: links. The VideoStatusPreferences instance is the shared state: it holds the selected tab
 * and the rating-prompt counter, and observer changes arrive through onDataChanged, which reloads
 * the lists.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.branelia.callscreen.ioscallscreen.R;

import java.util.Objects;

import app.listeners.MainContactsCallback;
import app.listeners.MainListsCallback;
import listeners.ContactsRefreshCallback;
import listeners.CallHistoryCallback;
import listeners.FavTabClickListener;
import listeners.RecentTabClickListener;
import listeners.ContactTabClickListener;
import listeners.KeypadTabClickListener;
import listeners.SettingTabClickListener;
import listeners.RateYesListener;
import listeners.RateNoListener;

import app.callscreen.FavoritesView;
import app.callscreen.SettingsView;
import app.callscreen.KeypadView;
import app.callscreen.RecentView;
import app.callscreen.ContactsScreenController;

import app.calls.VideoStatusPreferences;

import app.calls2.CallHistoryLoader;
import app.calls2.ContactLoader;

import app.calls4.CallUtils;
import app.calls4.PermissionUtils;

import app.result.ActivityResultLauncher;

import observers.CallLogObserver;
import observers.ContactsObserver;

@SuppressLint("WrongConstant")
public class MainActivity extends AppCompatActivity implements ContactsObserver.Listener, CallLogObserver.Listener {

    public TextView contactLabel, favLabel, keypadLabel, recentLabel, settingLabel;
    public LinearLayout contactTab, favTab, keypadTab, recentTab, settingTab;
    public ImageView contactIcon, favIcon, keypadIcon, recentIcon, settingIcon;
    /**
     * Created in onCreate only after the permission checks pass; onBackPressed and onResume read
     * "tab_order", "ratingCnt" and "ratingGiven" from it.
     */
    public VideoStatusPreferences preferences;

    /**
     * Highlights one tab. Every icon and label is first painted with the unselected colour, then
     * only the given pair gets the selected colour, so passing one of the five icon/label pairs
     * leaves exactly one tab highlighted. Nothing checks that the icon and label belong to the
     * same tab.
     */
    public final void selectTab(ImageView imageView, TextView tvTab) {
        favIcon.setColorFilter(ContextCompat.getColor(this, R.color.bottom_tab_unselected));
        recentIcon.setColorFilter(ContextCompat.getColor(this, R.color.bottom_tab_unselected));
        contactIcon.setColorFilter(ContextCompat.getColor(this, R.color.bottom_tab_unselected));
        keypadIcon.setColorFilter(ContextCompat.getColor(this, R.color.bottom_tab_unselected));
        settingIcon.setColorFilter(ContextCompat.getColor(this, R.color.bottom_tab_unselected));

        favLabel.setTextColor(ContextCompat.getColor(this, R.color.bottom_tab_unselected));
        recentLabel.setTextColor(ContextCompat.getColor(this, R.color.bottom_tab_unselected));
        contactLabel.setTextColor(ContextCompat.getColor(this, R.color.bottom_tab_unselected));
        keypadLabel.setTextColor(ContextCompat.getColor(this, R.color.bottom_tab_unselected));
        settingLabel.setTextColor(ContextCompat.getColor(this, R.color.bottom_tab_unselected));

        imageView.setColorFilter(ContextCompat.getColor(this, R.color.bottom_tab_selected));
        tvTab.setTextColor(ContextCompat.getColor(this, R.color.bottom_tab_selected));
    }


    /**
     * Panels built in onCreate; each receives this activity, and KeypadView also gets the recents
     * panel and the result launcher.
     */
    public FavoritesView favoritesPanel;
    public ContactsScreenController contactsPanel;
    public KeypadView dialpadPanel;
    public RecentView recentCallsPanel;
    public SettingsView settingsPanel;
    public CallLogObserver callLogObserver;

    /**
     * Set from the "checkContacts" and "checkAddCall" intent extras; when either is true, a back
     * press finishes the activity directly and skips the rating logic.
     */
    public boolean checkContacts, checkAddCall;

    public ContactsObserver contactsObserver;

    /**
     * Created during construction, before onCreate runs, and passed to KeypadView.
     */
    public final ActivityResultLauncher<Intent, androidx.activity.result.ActivityResult> activityResultLauncher = ActivityResultLauncher.register(this);

    @Override
    public void onBackPressed() {
        if (!checkAddCall && !checkContacts) {
            // Once "ratingGiven" is true the counter is no longer touched, and every back press
            // goes straight to the dispatcher.
            if (!preferences.preferences.getBoolean("ratingGiven", false)) {
                // The rating prompt shows on the first back press and on every third one after it
                if (preferences.preferences.getInt("ratingCnt", 0) == 3 || preferences.preferences.getInt("ratingCnt", 0) == 0) {
                    VideoStatusPreferences countPrefs = preferences;
                    // Reset to 1, not 0, so the zero case matches only before the first prompt.
                    // After that, presses raise the count to 2 and then 3, and the press that
                    // finds 3 shows the prompt again.
                    countPrefs.editor.putInt("ratingCnt", 1);
                    countPrefs.editor.commit();
                    VideoStatusPreferences ratingPrefs = preferences;
                    final Dialog dialog;
                    dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.rate_app_dialog);
                    // A NullPointerException here is caught and logged, so the dialog still shows,
                    // only with its default background.
                    try {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    final TextView noButton = dialog.findViewById(R.id.dialogButtonNO);
                    TextView okButton = dialog.findViewById(R.id.dialogButtonOK);
                    // Only the OK listener receives the preferences object; the No listener gets
                    // just the activity and the dialog.
                    okButton.setOnClickListener(new RateYesListener(this, this, ratingPrefs, dialog));
                    noButton.setOnClickListener(new RateNoListener(this, dialog, this));
                    dialog.show();
                    // Returning here consumes the press: the activity stays open while the prompt
                    // is visible.
                    return;
                } else {
                    VideoStatusPreferences countPrefs = preferences;
                    countPrefs.editor.putInt("ratingCnt", 1 + countPrefs.preferences.getInt("ratingCnt", 0));
                    countPrefs.editor.commit();
                }
            }
            // Hands the press to the back dispatcher, which runs any registered callbacks or else
            // the default back behaviour.
            getOnBackPressedDispatcher().onBackPressed();
        } else {
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The access check comes first. When it fails, the permission screen is started and this
        // activity finishes without setting a layout, so none of the fields below are assigned.
        if (!PermissionUtils.hasAccess(this)) {
            startActivity(new Intent(this, ColorCallPermissionActivity.class));
            finish();
        } else {
            int readStorage = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
            int writeStorage = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            int readPhoneState = ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE");
            int readContacts = ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS");
            int writeContacts = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_CONTACTS");
            int callPhone = ContextCompat.checkSelfPermission(this, "android.permission.CALL_PHONE");
            int readCallLog = ContextCompat.checkSelfPermission(this, "android.permission.READ_CALL_LOG");
            int writeCallLog = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_CALL_LOG");
            int setAlarm = ContextCompat.checkSelfPermission(this, "com.android.alarm.permission.SET_ALARM");
            boolean hasPermissions;
            // From Android 10 (Q) onward, WRITE_EXTERNAL_STORAGE is left out of the requirement,
            // so eight permissions must be granted. Below Q all nine must be granted, and
            // SET_ALARM is required on both paths.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                hasPermissions = readStorage == PackageManager.PERMISSION_GRANTED
                        && readPhoneState == PackageManager.PERMISSION_GRANTED
                        && readContacts == PackageManager.PERMISSION_GRANTED
                        && writeContacts == PackageManager.PERMISSION_GRANTED
                        && callPhone == PackageManager.PERMISSION_GRANTED
                        && readCallLog == PackageManager.PERMISSION_GRANTED
                        && writeCallLog == PackageManager.PERMISSION_GRANTED
                        && setAlarm == PackageManager.PERMISSION_GRANTED;
            } else {
                hasPermissions = readStorage == PackageManager.PERMISSION_GRANTED && writeStorage == PackageManager.PERMISSION_GRANTED
                        && readPhoneState == PackageManager.PERMISSION_GRANTED
                        && readContacts == PackageManager.PERMISSION_GRANTED
                        && writeContacts == PackageManager.PERMISSION_GRANTED
                        && callPhone == PackageManager.PERMISSION_GRANTED
                        && readCallLog == PackageManager.PERMISSION_GRANTED
                        && writeCallLog == PackageManager.PERMISSION_GRANTED
                        && setAlarm == PackageManager.PERMISSION_GRANTED;


            }
            if (!hasPermissions) {
                startActivity(new Intent(this, ColorCallPermissionActivity.class));
                finish();
            } else {
                setContentView(R.layout.activity_main);
                favTab = findViewById(R.id.loutFav);
                recentTab = findViewById(R.id.loutRecent);
                contactTab = findViewById(R.id.loutContact);
                keypadTab = findViewById(R.id.loutKeypad);
                settingTab = findViewById(R.id.loutSetting);

                favIcon = findViewById(R.id.ic_fav);
                recentIcon = findViewById(R.id.ic_recent);
                contactIcon = findViewById(R.id.ic_contact);
                keypadIcon = findViewById(R.id.ic_keypad);
                settingIcon = findViewById(R.id.ic_setting);

                favLabel = findViewById(R.id.tv_fav);
                recentLabel = findViewById(R.id.tv_recent);
                contactLabel = findViewById(R.id.tv_contact);
                keypadLabel = findViewById(R.id.tv_keypad);
                settingLabel = findViewById(R.id.tv_setting);

                // Default highlight; the saved tab below may replace it.
                selectTab(favIcon, favLabel);

                // The contacts observer watches only the Contacts URI itself (notifyForDescendants
                // false), while the call-log observer also fires for child URIs (true). Both take
                // this activity as their listener.
                contactsObserver = new ContactsObserver(this);
                getApplicationContext()
                        .getContentResolver().registerContentObserver(
                                ContactsContract.Contacts.CONTENT_URI, false, contactsObserver);
                callLogObserver = new CallLogObserver(this);
                this.getApplicationContext().getContentResolver().registerContentObserver(
                        CallLog.Calls.CONTENT_URI, true, callLogObserver);

                // Must exist before RecentView is built, since RecentView receives it, and before
                // the "tab_order" read below.
                preferences = new VideoStatusPreferences(this);

                favoritesPanel = new FavoritesView(this);
                settingsPanel = new SettingsView(this);
                recentCallsPanel = new RecentView(this, preferences);
                contactsPanel = new ContactsScreenController(this);
                dialpadPanel = new KeypadView(this, recentCallsPanel, activityResultLauncher);
                favTab.setOnClickListener(new FavTabClickListener(this));
                recentTab.setOnClickListener(new RecentTabClickListener(this));
                contactTab.setOnClickListener(new ContactTabClickListener(this));
                keypadTab.setOnClickListener(new KeypadTabClickListener(this));
                settingTab.setOnClickListener(new SettingTabClickListener(this));
                // The initial loads use MainContactsCallback and CallHistoryCallback;
                // onDataChanged reloads with different callbacks.
                ContactLoader contactLoader = new ContactLoader(this);
                contactLoader.load(new MainContactsCallback(this));
                CallHistoryLoader callHistoryLoader = new CallHistoryLoader(this, true, false);
                callHistoryLoader.load(new CallHistoryCallback(this));
                // Reopen the tab that was last selected
                int tabOrder = preferences.preferences.getInt("tab_order", 1);
                // The values are 1 for favorites (also the default), 2 for recents, 3 for contacts
                // and 4 for keypad; any other value, such as 5, falls through to settings.
                // Favorites is shown by making its layout visible and raising it, while the other
                // tabs use their panel's own method.
                if (tabOrder == 1) {
                    selectTab(favIcon, favLabel);
                    favoritesPanel.favoritesLayout.setVisibility(View.VISIBLE);
                    favoritesPanel.favoritesLayout.bringToFront();
                } else if (tabOrder == 2) {
                    selectTab(recentIcon, recentLabel);
                    recentCallsPanel.clearMissedCount();
                } else if (tabOrder == 3) {
                    selectTab(contactIcon, contactLabel);
                    contactsPanel.showContacts();
                } else if (tabOrder == 4) {
                    selectTab(keypadIcon, keypadLabel);
                    dialpadPanel.reset();
                } else {
                    selectTab(settingIcon, settingLabel);
                    settingsPanel.showSettings();
                }
                // The extras are applied after the saved tab, so they override it for this launch
                // without changing "tab_order". If both flags are set, recents is applied last and
                // ends up highlighted.
                checkContacts = getIntent().getBooleanExtra("checkContacts", false);
                checkAddCall = getIntent().getBooleanExtra("checkAddCall", false);
                if (checkContacts) {
                    selectTab(contactIcon, contactLabel);
                    contactsPanel.showContacts();
                }
                if (checkAddCall) {
                    selectTab(recentIcon, recentLabel);
                    recentCallsPanel.clearMissedCount();
                }
                // With "placeCall" true, the number in "reminderNumber" is dialled right away; if
                // that extra is absent, the number passed is null.
                if (getIntent().getBooleanExtra("placeCall", false)) {
                    String phoneNumber = getIntent().getStringExtra("reminderNumber");
                    CallUtils.callNumber(this, phoneNumber);
                }
                Intent intent = getIntent();
                String action = intent.getAction();
                // A VIEW or DIAL intent with a tel: URI opens the keypad prefilled with the
                // number; for "tel:12345", getSchemeSpecificPart returns "12345". The keypad is
                // also saved as "tab_order" 4, so later launches reopen it.
                if ("android.intent.action.VIEW".equals(action) || "android.intent.action.DIAL".equals(action)) {
                    if (intent.getData() != null) {
                        Uri data = intent.getData();
                        if (data.toString().startsWith("tel:")) {
                            preferences.editor.putInt("tab_order", 4);
                            preferences.editor.commit();
                            selectTab(keypadIcon, keypadLabel);
                            dialpadPanel.reset();
                            dialpadPanel.setNumber(data.getSchemeSpecificPart());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume only the recents tab (2) is refreshed, and its missed-call count is cleared
        // each time the activity returns to the foreground; the other tabs keep their state.
        int tabOrder = preferences.preferences.getInt("tab_order", 1);
        if (tabOrder == 2) {
            selectTab(recentIcon, recentLabel);
            recentCallsPanel.clearMissedCount();
        }
    }

    @Override
    public void onDataChanged(String changeType) {
        // A "call" change reloads only the call history; any other change type reloads contacts
        // first and then the call history.
        if (!changeType.equals("call")) {
            ContactLoader contactLoader = new ContactLoader(this);
            contactLoader.load(new ContactsRefreshCallback(this));
        }
        CallHistoryLoader callHistoryLoader = new CallHistoryLoader(this, true, false);
        callHistoryLoader.load(new MainListsCallback(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover launches that finished on the permission path before the observers
        // were registered.
        if (contactsObserver != null) {
            getContentResolver().unregisterContentObserver(contactsObserver);
        }
        if (callLogObserver != null) {
            getContentResolver().unregisterContentObserver(callLogObserver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Throws NullPointerException if the keypad panel was never built; it has no other effect.
        Objects.requireNonNull(dialpadPanel);
    }

}
