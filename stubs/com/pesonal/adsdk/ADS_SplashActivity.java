package com.pesonal.adsdk;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdCallback;
import app.ads.AdManager;

/**
 * Stand-in for the ad template's splash base: there is no ad server to ask for the app settings,
 * so it hands AdManager an empty settings body.
 */
public class ADS_SplashActivity extends AppCompatActivity {

    public void requestAppSettings(Activity activity, int versionCode, AdCallback callback) {
        AdManager.getInstance(activity).parseAppSettings("", callback, versionCode);
    }

    /** The app's version code. */
    public int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
