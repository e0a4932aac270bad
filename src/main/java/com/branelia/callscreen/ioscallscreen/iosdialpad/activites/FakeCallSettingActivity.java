/*
 * Settings screen for a fake call, made of an option list and three panels for caller info,
 * ringtone and schedule. showPanel switches between them: it hides all four, shows one, sets the
 * title and sets Save's visibility. Of the calls here, only the caller-info one passes VISIBLE.
 * Back from any panel returns to the option list instead of leaving. Caller-info state lives in
 * FakeCallSettingsController, which onCallerInfoOpened refills from the stored preferences each
 * time the panel opens; the ringtone and schedule helpers are built in onCreate, and no reference
 * to them is kept here.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import com.branelia.callscreen.ioscallscreen.R;

import app.ads.AdManager;
import app.calls.VideoStatusPreferences;
import app.calls4.AppUtils;
import app.callscreen.FakeCallSettingsController;
import app.callscreen.RingtoneSettingsHelper;
import app.callscreen.ScheduleOptionsBuilder;
import app.listeners2.FakeCallSettingBackClickListener;
import app.listeners2.FakeCallSettingRingtoneClickListener;
import app.listeners2.FakeCallSettingScheduleClickListener;
import app.listeners2.FakeCallSettingCallerInfoClickListener;

import com.google.android.material.textview.MaterialTextView;

import base.BaseActivity;

import java.util.Locale;

import app.result.ActivityResultLauncher;

@SuppressLint("WrongConstant")
public class FakeCallSettingActivity extends BaseActivity
{
    public RelativeLayout backLayout;
    public MaterialTextView saveText;
    public MaterialTextView titleText;
    public LinearLayout optionLayout;
    public LinearLayout callerInfoLayout;
    public LinearLayout ringtoneLayout;
    public LinearLayout scheduleLayout;
    public RelativeLayout callerInfoButton;
    public RelativeLayout ringtoneButton;
    public RelativeLayout scheduleButton;
    public FakeCallSettingsController settingsController;
    /**
     * One launcher, registered when the activity is constructed, is shared by the caller-info
     * controller and the ringtone helper.
     */
    public final ActivityResultLauncher<Intent, ActivityResult> imagePicker = ActivityResultLauncher.register(this);

    public void onBackClicked(View view) {
        onBackPressed();
    }

    public void onCallerInfoOpened(View view)
    {
        FakeCallSettingsController controller = this.settingsController;
        // Stored values are reloaded on every open, so unsaved edits are discarded. Without stored
        // keys, the fields show "XYZ" and "0123456789".
        controller.savedName = controller.preferences.preferences.getString("PREF_FC_NAME", "XYZ");
        controller.savedNumber = controller.preferences.preferences.getString("PREF_FC_NUMBER", "0123456789");
        controller.nameField.setText(controller.savedName);
        controller.numberField.setText(controller.savedNumber);
        // The avatar letter is the first character of the name, uppercased in the default locale:
        // "alice" gives "A", and an empty stored name gives an empty letter.
        String letter = "";
        boolean isEmpty = TextUtils.isEmpty(controller.savedName);
        String name = controller.savedName;
        if (!isEmpty) {
            letter = name.substring(0, 1).toUpperCase(Locale.getDefault());
        }
        controller.avatarView.setTextAndBackgroundColor(letter, AppUtils.getColor(controller.activity, R.color.img_back_color));
        String imagePath = controller.preferences.preferences.getString("PREF_FC_IMAGE", null);
        // hasCustomImage and the delete button follow whether an image path is stored, not whether
        // the file decodes. decodeFile returns null for a file it cannot read, and that null
        // becomes the shown bitmap.
        controller.hasCustomImage = imagePath != null;
        if (imagePath == null)
        {
            controller.customBitmap = null;
            controller.deleteButton.setVisibility(View.GONE);
        }
        else
        {
            controller.deleteButton.setVisibility(View.VISIBLE);
            controller.customBitmap = BitmapFactory.decodeFile(imagePath);
            controller.avatarView.setImageBitmap(controller.customBitmap);
        }
        showPanel(this.callerInfoLayout, View.VISIBLE, getString(R.string.caller_info));
    }


    /**
     * Callers pass one of the four layouts as panel. saveVisibility is a View visibility constant,
     * applied to the Save text as given.
     */
    public final void showPanel(View panel, int saveVisibility, String title) {
        this.optionLayout.setVisibility(View.GONE);
        this.callerInfoLayout.setVisibility(View.GONE);
        this.ringtoneLayout.setVisibility(View.GONE);
        this.scheduleLayout.setVisibility(View.GONE);
        this.saveText.setVisibility(saveVisibility);
        panel.setVisibility(View.VISIBLE);
        this.titleText.setText(title);
    }

    public void onBackPressed()
    {
        boolean isPanelOpen;
        // Any of the three panels being open counts. Back leaves the screen only when the option
        // list is showing.
        isPanelOpen = callerInfoLayout.getVisibility() == View.VISIBLE ||
                ringtoneLayout.getVisibility() == View.VISIBLE ||
                scheduleLayout.getVisibility() == View.VISIBLE;
        if (isPanelOpen) {
            FakeCallSettingsController controller = settingsController;

            View view = null;
            // The keyboard is hidden only if a caller-info field holds focus. If neither field
            // does, view stays null and nothing is hidden.
            if (controller.nameField.hasFocus()) {
                view = controller.nameField;
            }
            if (controller.numberField.hasFocus()) {
                view = controller.numberField;
            }
            if (view != null) {
                ((InputMethodManager) controller.activity.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            showPanel(optionLayout, View.GONE, getString(R.string.fake_call));
            // Returning here keeps the back press from reaching the dispatcher.
            return;
        }
        backPressedDispatcher.onBackPressed();
    }



    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fake_call_setting);

        AdManager.getInstance(FakeCallSettingActivity.this).loadNativeAd((ViewGroup) findViewById(R.id.ad_native), (TextView) findViewById(R.id.txtNoSpace), AdManager.admobNativeId, AdManager.fbNativeId);
        this.backLayout = findViewById(R.id.back_layout);
        this.saveText = findViewById(R.id.text_save);
        this.titleText = findViewById(R.id.tv_big_title);
        this.callerInfoButton = findViewById(R.id.loutCallerInfo);
        this.ringtoneButton = findViewById(R.id.loutSetRingTone);
        this.scheduleButton = findViewById(R.id.loutSetSchedule);
        this.optionLayout = findViewById(R.id.layoutOption);
        this.callerInfoLayout = findViewById(R.id.layoutCallerInfo);
        this.ringtoneLayout = findViewById(R.id.layoutSetRingTone);
        this.scheduleLayout = findViewById(R.id.layoutSetSchedule);
        VideoStatusPreferences preferences = new VideoStatusPreferences(this);
        // The controller gets the Save text, the preferences and the image launcher. The same
        // preferences object is also shared with the ringtone helper.
        this.settingsController = new FakeCallSettingsController(this, this.saveText, preferences, this.imagePicker);
        // Neither helper is kept in a field; each constructor receives this activity.
        new RingtoneSettingsHelper(this, preferences, this.imagePicker);
        new ScheduleOptionsBuilder(this);
        this.backLayout.setOnClickListener(new FakeCallSettingBackClickListener(this));
        this.callerInfoButton.setOnClickListener(new FakeCallSettingCallerInfoClickListener(this));
        this.ringtoneButton.setOnClickListener(new FakeCallSettingRingtoneClickListener(this));
        this.scheduleButton.setOnClickListener(new FakeCallSettingScheduleClickListener(this));
    }

    public void onRingtoneClicked(View view)
    {
        showPanel(this.ringtoneLayout, View.GONE, getString(R.string.set_ringtone));
    }

    public void onScheduleClicked(View view)
    {
        showPanel(this.scheduleLayout, View.GONE, getString(R.string.schedule_call));
    }
}
