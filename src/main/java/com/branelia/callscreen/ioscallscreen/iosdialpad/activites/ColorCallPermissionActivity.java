/*
 * Setup screen that takes the user through becoming the default dialer and granting a set of
 * runtime permissions. On Xiaomi devices it adds a lock-screen settings step. Each step shows a
 * check image in place of its text prompt once done, and progress is stored as flags in
 * VideoStatusPreferences. updateStartButton recomputes whether the start button shows after
 * creation, taps, activity results and permission callbacks. The start button shows an
 * interstitial whose callback is a PermissionStartCallback. On first use a default video uri
 * pointing at a bundled raw resource is saved.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ads.AdManager;

import callbacks.PermissionStartCallback;

import app.calls.ActivityLauncher;
import app.calls.DefaultDialerHelper;
import app.calls.VideoStatusPreferences;

import com.branelia.callscreen.ioscallscreen.R;

import java.util.Arrays;

import app.listeners2.AppSettingsDialogListener;
import app.listeners2.DialogDismissListener;

public class ColorCallPermissionActivity extends AppCompatActivity {
    public String videoUri;
    public VideoStatusPreferences prefs;
    public ImageView callerIdImage,generalPermImage,lockScreenImage;
    public TextView callerIdText,generalPermText,lockScreenText;
    public LinearLayout callerIdLayout,generalPermLayout,lockScreenLayout;
    public static final int NO_VALUE = 0;
    public Button startButton;
    /**
     * Names of missing permission groups, rebuilt by each hasAllPermissions call and shown in the
     * go-to-settings dialog.
     */
    public String mediaText, contactText, telephoneText, extraPermText, callLogText, alarmText;

    public String manufacturer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_call_permission);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        prefs= new VideoStatusPreferences(this);
        manufacturer = android.os.Build.MANUFACTURER;
        startButton = findViewById(R.id.btn_start);
        callerIdImage = findViewById(R.id.imgCallerId);
        generalPermImage = findViewById(R.id.imgGeneralPer);
        callerIdText = findViewById(R.id.txtCallerId);
        generalPermText = findViewById(R.id.txtGeneralPer);
        callerIdLayout = findViewById(R.id.loutCallerID);
        generalPermLayout = findViewById(R.id.loutGeneralPer);
        lockScreenLayout = findViewById(R.id.loutShowOnLockScreen);
        lockScreenText = findViewById(R.id.txtShowOnLockScreen);
        lockScreenImage = findViewById(R.id.imgShowOnLockScreen);

        ProgressDialog progressDialog = new ProgressDialog(ColorCallPermissionActivity.this);
        progressDialog.setMessage(getResources().getString(R.string.Check_Overlay));

        lockScreenLayout.setVisibility(View.GONE);

        // The lock-screen row appears only when the manufacturer string equals "Xiaomi", ignoring
        // case. Its done state comes from the stored SetShowLockScreen flag, not from a live
        // check.
        if(manufacturer.equalsIgnoreCase("Xiaomi")) {
            lockScreenLayout.setVisibility(View.VISIBLE);

            if (prefs.preferences.getBoolean("SetShowLockScreen",false)){
                lockScreenText.setVisibility(View.GONE);
                lockScreenImage.setVisibility(View.VISIBLE);
            }else {
                lockScreenText.setVisibility(View.VISIBLE);
                lockScreenImage.setVisibility(View.GONE);
            }

        }else{
            lockScreenLayout.setVisibility(View.GONE);
        }

        lockScreenLayout.setOnClickListener(this::onLockScreenClick);


        updateStartButton();


        if (DefaultDialerHelper.isDefaultDialer(this)) {
            callerIdText.setVisibility(View.GONE);
            callerIdImage.setVisibility(View.VISIBLE);
        } else {
            callerIdText.setVisibility(View.VISIBLE);
            callerIdImage.setVisibility(View.GONE);
        }



        startButton.setOnClickListener(this::onAdClick);
        callerIdLayout.setOnClickListener(this::onDefaultDialerClick);
        generalPermLayout.setOnClickListener(this::onGeneralPermClick);
        // videoUri is read from preferences only when "alvideo" is set. If the flag is unset, or
        // the stored uri is missing, the block below saves the bundled resource uri and sets the
        // flag. Later launches then reuse the saved value.
        if(prefs.preferences.getBoolean("alvideo",false)){
            videoUri = prefs.preferences.getString("videouri",null);

        }

        if(videoUri==null){
            videoUri = ContentResolver.SCHEME_ANDROID_RESOURCE+ "://" + getPackageName() + "/" + R.raw.a5 ;
            prefs.editor.putString("videouri",videoUri);
            prefs.editor.commit();
            prefs.editor.putBoolean("alvideo",true);
            prefs.editor.commit();
        }

    }

    /**
     * The interstitial call receives the click-count key and both ad unit ids; what follows the ad
     * is left to the callback.
     */
    public void onAdClick(View view) {
        AdManager.getInstance(ColorCallPermissionActivity.this).showInterstitial(new PermissionStartCallback(ColorCallPermissionActivity.this, 1) ,AdManager.mainClickCountAd,AdManager.admobInterstitialId,AdManager.fbInterstitialId);
    }

    public void onLockScreenClick(View view) {
        // CheckShowLockScreen defaults to true and is cleared on the first tap, so only that tap
        // opens the settings and later taps do nothing. The step is marked done as soon as the
        // settings screen is launched, whatever the user then does there.
        if (prefs.preferences.getBoolean("CheckShowLockScreen",true)){

            ActivityLauncher.openLockScreenSettings(ColorCallPermissionActivity.this);
            lockScreenText.setVisibility(View.GONE);
            lockScreenImage.setVisibility(View.VISIBLE);

            prefs.editor.putBoolean("SetShowLockScreen",true);
            prefs.editor.commit();

            prefs.editor.putBoolean("CheckShowLockScreen",false);
            prefs.editor.commit();

            updateStartButton();


        }

    }

    public void onDefaultDialerClick(View view) {

        // When already default, a tap does nothing. Otherwise the outcome is rechecked in
        // onActivityResult under request code 320.
        if (!DefaultDialerHelper.isDefaultDialer(this)) {
            DefaultDialerHelper.requestDefaultDialer(this);
        }
    }

    public void onGeneralPermClick(View view) {
        // Calling hasAllPermissions in this condition refreshes the group texts used by the dialog
        // branch below. Once isDenied is stored, taps open the settings dialog instead of
        // requesting again.
        if(hasAllPermissions()){
            generalPermText.setVisibility(View.GONE);
            generalPermImage.setVisibility(View.VISIBLE);


            prefs.editor.putBoolean("SetGen",true);
            prefs.editor.commit();

            updateStartButton();

        } else if (prefs.preferences.getBoolean("isDenied",false)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ColorCallPermissionActivity.this, R.style.MyDialogTheme);
            builder.setPositiveButton(getString(R.string.mGoToSettings),new AppSettingsDialogListener(ColorCallPermissionActivity.this));
            builder.setNegativeButton(getString(R.string.mCancel), DialogDismissListener.INSTANCE);
            builder.setTitle("Permission Required");
            // Each group text ends in ", ". With only contacts and alarm missing, the bold part
            // reads " Contact,  Alarm, " between the pre and post strings.
            Spanned message = Html.fromHtml(getString(R.string.mRequestSettingsPre) +
                    "<b>" +
                    mediaText +
                    contactText +
                    telephoneText +
                    extraPermText +
                    callLogText +
                    alarmText +
                    "</b>" +
                    getString(R.string.mRequestSettingsPost));
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.create().show();

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Q on, eight permissions are requested without write storage, so the result
            // handler's eight checks cover the whole list in this order.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,  Manifest.permission.READ_CONTACTS,  Manifest.permission.WRITE_CONTACTS, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.SET_ALARM},1);
        } else {
            // Nine entries here, with write storage second. The result handler's eight index
            // checks therefore cover all of these except SET_ALARM, and index 1 is write storage.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,  Manifest.permission.READ_CONTACTS,  Manifest.permission.WRITE_CONTACTS, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.SET_ALARM},1);
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Becoming default also sets the SetDefault and inCall flags and rechecks permissions, so
        // both rows can turn done at once. The start button is recomputed for every request code.
        if (requestCode == 320) {
            if (DefaultDialerHelper.isDefaultDialer(this)) {

                prefs.editor.putBoolean("SetDefault",true);
                prefs.editor.commit();

                prefs.editor.putBoolean("inCall",true);
                prefs.editor.commit();

                callerIdText.setVisibility(View.GONE);
                callerIdImage.setVisibility(View.VISIBLE);
                if (hasAllPermissions()){
                    generalPermText.setVisibility(View.GONE);
                    generalPermImage.setVisibility(View.VISIBLE);
                    prefs.editor.putBoolean("SetGen",true);
                    prefs.editor.commit();
                }
            }
        }
        updateStartButton();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code 1 used in onGeneralPermClick is handled. An empty result array, as
        // for a cancelled request, just recomputes the button.
        if (requestCode == 1 && (grantResults.length > 0)){
            Log.d("shrtsertnset","onRequestPermissionsResult: "+Arrays.toString(permissions));
            // only the first eight results are checked, in the order requested in onGeneralPermClick
            boolean storagePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean phonePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            boolean contactRead = grantResults[2] == PackageManager.PERMISSION_GRANTED;
            boolean contactWrite = grantResults[3] == PackageManager.PERMISSION_GRANTED;
            boolean callPermission = grantResults[4] == PackageManager.PERMISSION_GRANTED;
            boolean callReadPermission = grantResults[5] == PackageManager.PERMISSION_GRANTED;
            boolean callWritePermission = grantResults[6] == PackageManager.PERMISSION_GRANTED;
            boolean alarmPermission = grantResults[7] == PackageManager.PERMISSION_GRANTED;


            if (storagePermission && phonePermission && contactRead && contactWrite && callPermission && callReadPermission && callWritePermission && alarmPermission) {

                generalPermText.setVisibility(View.GONE);
                generalPermImage.setVisibility(View.VISIBLE);
                prefs.editor.putBoolean("SetGen",true);
                prefs.editor.commit();

            } else {
                // showRationale is true only when it holds for every denied permission; then
                // isDenied stays unset and the next tap requests again. Otherwise ("don't ask
                // again") isDenied is stored and later taps open the settings dialog.
                boolean showRationale = true;
                // Runs over every returned entry, so a denied permission whose rationale is no
                // longer shown clears showRationale.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        showRationale = false;
                    }
                }
                if (showRationale) {
                    updateStartButton();
                    return;
                }
                Log.i("CheckPerVVV", " : onRequest if ");
                prefs.editor.putBoolean("isDenied",true);
                prefs.editor.commit();
            }
        }
        updateStartButton();
    }

    // Also collects the names of the missing permission groups for the settings dialog.
    public boolean hasAllPermissions() {
        // Reset first so that groups granted since the last call drop out of the dialog text.
        mediaText = "";
        contactText = "";
        telephoneText = "";
        extraPermText = "";
        callLogText = "";
        alarmText = "";
        int storageRead = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int storageWrite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int phonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        int contactRead = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        int contactWrite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS);
        int callPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        int callReadPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG);
        int callWritePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALL_LOG);
        int alarmPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.SET_ALARM);
        // Media is named only when both storage checks are missing, another group when any of its
        // checks is. For example, read storage held
        // but write not adds no text, while the method still returns false.
        if (storageRead != PackageManager.PERMISSION_GRANTED && storageWrite != PackageManager.PERMISSION_GRANTED) {
            this.mediaText = " Media, ";
        }
        if (phonePermission != PackageManager.PERMISSION_GRANTED || contactRead != PackageManager.PERMISSION_GRANTED || contactWrite != PackageManager.PERMISSION_GRANTED) {
            this.contactText = " Contact, ";
        }
        if (callPermission != PackageManager.PERMISSION_GRANTED) {
            this.telephoneText = " Telephone or Phone, ";
        }
        if (callReadPermission != PackageManager.PERMISSION_GRANTED || callWritePermission != PackageManager.PERMISSION_GRANTED) {
            this.callLogText = " Read Call Log, ";
        }
        if (alarmPermission != PackageManager.PERMISSION_GRANTED) {
            this.alarmText = " Alarm, ";
        }
        // Before Q all nine checks must pass. From Q on, write storage is not part of the result,
        // so read storage held with write storage missing returns true there if the rest are
        // granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (storageRead == PackageManager.PERMISSION_GRANTED && storageWrite == PackageManager.PERMISSION_GRANTED && phonePermission == PackageManager.PERMISSION_GRANTED && contactRead == PackageManager.PERMISSION_GRANTED && contactWrite == PackageManager.PERMISSION_GRANTED && callPermission == PackageManager.PERMISSION_GRANTED && callReadPermission == PackageManager.PERMISSION_GRANTED && callWritePermission == PackageManager.PERMISSION_GRANTED && alarmPermission == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            return false;

        } else if (storageRead == PackageManager.PERMISSION_GRANTED && phonePermission == PackageManager.PERMISSION_GRANTED && contactRead == PackageManager.PERMISSION_GRANTED && contactWrite == PackageManager.PERMISSION_GRANTED && callPermission == PackageManager.PERMISSION_GRANTED && callReadPermission == PackageManager.PERMISSION_GRANTED && callWritePermission == PackageManager.PERMISSION_GRANTED && alarmPermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Visible only when every step holds; on Xiaomi the stored lock-screen flag is also required.
     * Because && short-circuits, hasAllPermissions, and its refresh of the group texts, runs only
     * when the earlier checks pass.
     */
    public void updateStartButton() {
        if(manufacturer.equalsIgnoreCase("Xiaomi")) {
            if (prefs.preferences.getBoolean("SetShowLockScreen",false) && DefaultDialerHelper.isDefaultDialer(this) && hasAllPermissions()) {
                startButton.setVisibility(View.VISIBLE);
            } else {
                startButton.setVisibility(View.GONE);
            }
        }else{
            if (DefaultDialerHelper.isDefaultDialer(this) && hasAllPermissions()) {
                startButton.setVisibility(View.VISIBLE);
            } else {
                startButton.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Back goes through the back dispatcher.
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }
}
