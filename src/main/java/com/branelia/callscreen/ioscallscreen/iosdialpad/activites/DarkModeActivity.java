/*
 * Lets the user pick light, dark or follow-system display mode and store the choice. Each choice
 * is kept in two fields side by side: themeMode, the AppCompatDelegate mode that onSaveClicked
 * passes to DisplayUtils.applyTheme, and pendingTheme, the code stored under "systemTheme" (100
 * follow system, 101 light, 102 dark). The three click handlers only move the tick and set both
 * fields; nothing is applied or stored until save. refreshThemeSelection reloads the stored code
 * in onCreate and again in every onResume, so an unsaved pick is replaced by the stored one
 * whenever the screen resumes.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.branelia.callscreen.ioscallscreen.R;

import app.ads.AdManager;
import app.calls.VideoStatusPreferences;
import app.listeners2.DarkModeBackClickListener;
import app.listeners2.DarkModeSaveClickListener;
import app.listeners2.DarkModeDarkClickListener;
import app.listeners2.DarkModeDefaultClickListener;
import app.listeners2.DarkModeLightClickListener;

import com.google.android.material.textview.MaterialTextView;

import base.BaseActivity;
import ui.DisplayUtils;

@SuppressLint("WrongConstant")
public class DarkModeActivity extends BaseActivity
{
    /**
     * AppCompatDelegate night mode matching pendingTheme. It stays 0 until refreshThemeSelection
     * or a click sets it.
     */
    public int themeMode;
    public VideoStatusPreferences preferences;
    public RelativeLayout backLayout;
    public MaterialTextView saveText;
    public MaterialTextView lightText;
    public MaterialTextView darkText;
    public MaterialTextView defaultText;
    public ImageView lightIcon;
    public ImageView darkIcon;
    public ImageView defaultIcon;
    public RelativeLayout defaultLayout;
    public int pendingTheme;

    public void onBackClicked(View view) {
        onBackPressed();
    }

    public void onSaveClicked(View view)
    {
        // The mode is applied before the code is written. commit() writes synchronously, so the
        // stored code is in place when this method returns.
        DisplayUtils.applyTheme(this.themeMode);
        this.preferences.editor.putInt("systemTheme", this.pendingTheme);
        this.preferences.editor.commit();
    }

    public final void refreshThemeSelection()
    {
        int sdkVersion = Build.VERSION.SDK_INT;
        // Follow-system is offered only from Android 10 (API 29) up, where it is also the default
        // code; older versions hide that row and default to light.
        this.defaultLayout.setVisibility(sdkVersion >= Build.VERSION_CODES.Q ? View.VISIBLE : View.GONE);
        this.pendingTheme = sdkVersion >= Build.VERSION_CODES.Q ? 100 : 101;
        // A stored code overrides the default. A stored value other than 100, 101 or 102 leaves
        // themeMode and the icons as they were.
        this.pendingTheme = this.preferences.preferences.getInt("systemTheme", this.pendingTheme);
        int themeCode = this.pendingTheme;
        if (themeCode == 100) {
            this.themeMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
            selectThemeIcon(this.defaultIcon);
        } else if (themeCode == 101) {
            this.themeMode = AppCompatDelegate.MODE_NIGHT_NO;
            selectThemeIcon(this.lightIcon);
        } else if (themeCode == 102) {
            this.themeMode = AppCompatDelegate.MODE_NIGHT_YES;
            selectThemeIcon(this.darkIcon);
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_dark_mode);

        AdManager.getInstance(DarkModeActivity.this).loadNativeAd((ViewGroup) findViewById(R.id.ad_native), (TextView) findViewById(R.id.txtNoSpace), AdManager.admobNativeId, AdManager.fbNativeId);
        this.backLayout = findViewById(R.id.back_layout);
        this.defaultLayout = findViewById(R.id.loutDefault);
        this.saveText = findViewById(R.id.text_save);
        this.lightText = findViewById(R.id.tv_light);
        this.darkText = findViewById(R.id.tv_dark);
        this.defaultText = findViewById(R.id.tv_default);
        this.lightIcon = findViewById(R.id.iv_light);
        this.darkIcon = findViewById(R.id.iv_dark);
        this.defaultIcon = findViewById(R.id.iv_default);
        this.preferences = new VideoStatusPreferences(this);

        this.backLayout.setOnClickListener(new DarkModeBackClickListener(this));
        this.saveText.setOnClickListener(new DarkModeSaveClickListener(this));
        this.lightText.setOnClickListener(new DarkModeLightClickListener(this));
        this.darkText.setOnClickListener(new DarkModeDarkClickListener(this));
        this.defaultText.setOnClickListener(new DarkModeDefaultClickListener(this));
        refreshThemeSelection();
    }

    /**
     * Hides all three ticks before showing the given one, so exactly one is visible afterwards.
     */
    public final void selectThemeIcon(ImageView imageView)
    {
        this.lightIcon.setVisibility(View.GONE);
        this.darkIcon.setVisibility(View.GONE);
        this.defaultIcon.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
    }

    public void onLightClicked(View view)
    {
        selectThemeIcon(this.lightIcon);
        this.themeMode = AppCompatDelegate.MODE_NIGHT_NO;
        this.pendingTheme = 101;
    }

    public void onDarkClicked(View view)
    {
        selectThemeIcon(this.darkIcon);
        this.themeMode = AppCompatDelegate.MODE_NIGHT_YES;
        this.pendingTheme = 102;
    }

    public void onDefaultClicked(View view)
    {
        selectThemeIcon(this.defaultIcon);
        this.themeMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        this.pendingTheme = 100;
    }

    public void onResume() {
        super.onResume();
        try {
            // Exceptions from the reload are printed and swallowed, so the screen keeps resuming.
            refreshThemeSelection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
