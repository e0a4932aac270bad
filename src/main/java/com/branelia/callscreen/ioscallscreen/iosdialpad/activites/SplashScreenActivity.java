/*
 * Gates app start and then drives the ad-setup chain. onCreate stops with a toast if neither Play
 * Store package is installed or the device looks rooted. Otherwise it asks the inherited
 * requestAppSettings for settings. On load, with a connection, AuthTask posts the auth key and the
 * app's signing-certificate digest to the configured base URL and passes the response to
 * AdManager.fetchAdConfig with an AdInitCallback, which later calls showNextScreen. Without a
 * connection, onLoaded opens the permission or main screen directly. showNextScreen picks the
 * permission screen when permissions are missing and the main screen otherwise, either through an
 * app-open ad or after a one-second delay.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.AdCallback;
import app.ads.AdManager;
import app.calls4.PermissionUtils;
import app.listeners.ColorPermissionNavCallback;
import app.listeners.MainNavCallback;
import app.listeners.OpenUrlClickListener;
import app.listeners.SplashAdToPermissionsRunnable;
import app.listeners.SplashAdToMainRunnable;
import app.net.HttpClient;
import app.calls.NetworkUtils;

import com.branelia.callscreen.ioscallscreen.AppOpenManager;
import com.branelia.callscreen.ioscallscreen.CallerId.application.ICallApplication;
import com.branelia.callscreen.ioscallscreen.R;
import com.pesonal.adsdk.ADS_SplashActivity;
import com.scottyab.rootbeer.RootBeer;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class SplashScreenActivity extends ADS_SplashActivity {

    public SplashScreenActivity() {
    }

    public static final int defaultFlag = 0;

    // Two lists are created here and not kept.
    static {
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_splash_screen);

        boolean installed = false;
        // MATCH_UNINSTALLED_PACKAGES also lists packages that were uninstalled but kept their
        // data.
        Iterator<PackageInfo> it = getApplicationContext().getPackageManager().getInstalledPackages(PackageManager.MATCH_UNINSTALLED_PACKAGES).iterator();
        while (true) {
            if (it.hasNext()) {
                PackageInfo packageInfo = it.next();
                // Either package name counts, and the scan stops at the first match.
                if (packageInfo.packageName.equals("com.google.market") || packageInfo.packageName.equals("com.android.vending")) {
                    installed = true;
                    break;
                }
            } else {
                break;
            }
        }
        if (!installed) {
            Toast.makeText(getApplicationContext(), "In your device google play store not install so please install first then try again..", Toast.LENGTH_LONG).show();
            // Returning here leaves the splash layout shown with no navigation; the same holds for
            // both root checks below.
            return;
        }

        // Root detection: root/dangerous apps, su binary, dangerous props, writable system mounts,
        // test keys, "which su", native check and Magisk binary; stops at the first hit.
        boolean rooted = new RootBeer(getApplicationContext()).isRooted();

        if (rooted) {
            Toast.makeText(getApplicationContext(), "Your device is rooted so please remove superuser access first then try again..", Toast.LENGTH_LONG).show();
            return;
        }

        // A second, independent check: an "su" file in any of these fixed directories counts as
        // rooted.
        String[] places = {"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
        boolean kitKatRoot = false;
        for (String place : places) {
            if (new File(place + "su").exists()) {
                kitKatRoot = true;
                break;
            }
        }
        if (kitKatRoot) {
            Toast.makeText(getApplicationContext(), "Your device is rooted so please remove superuser access first then try again..", Toast.LENGTH_LONG).show();
            return;
        }

        // requestAppSettings calls back into this object; only onClicked and onLoaded act.
        requestAppSettings(this, getVersionCode(),new AdCallback() {
            @Override
            public void onResponse(JSONObject json) {

            }

            @Override
            public void onClicked(String url) {
                Dialog dialog = new Dialog(SplashScreenActivity.this, R.style.FullWidth_Dialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Neither an outside touch nor back dismisses the dialog, so the install button is
                // the only action it offers.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_update);

                ImageView updateImage = dialog.findViewById(R.id.img);
                ImageView installImage = dialog.findViewById(R.id.img1);

                updateImage.setVisibility(View.GONE);
                installImage.setVisibility(View.VISIBLE);

                installImage.setImageResource(R.drawable.ic_new_app_install);

                TextView update = dialog.findViewById(R.id.txtUpdate);
                TextView txtMsg = dialog.findViewById(R.id.txtMsg);
                TextView txtTitle = dialog.findViewById(R.id.txtTitle);

                txtTitle.setText("Install our new app now and enjoy");
                txtMsg.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");
                update.setText("Install Now");
                update.getBackground().setTint(Color.parseColor("#00771D"));

                // The listener receives the URL and the dialog.
                update.setOnClickListener(new OpenUrlClickListener(SplashScreenActivity.this, url, dialog));

                dialog.show();
            }

            @Override
            public void onFailed(String error) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onLoaded() {

                // With no connection, authorization and ad config are skipped entirely.
                if (NetworkUtils.isNetworkConnected(SplashScreenActivity.this)) {
                    new AuthTask().execute();
                } else {
                    if (!PermissionUtils.hasPermissions(SplashScreenActivity.this)) {
                        startActivity(new Intent(SplashScreenActivity.this, ColorCallPermissionActivity.class));
                    } else {
                        startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                    }
                    // Finishing removes the splash from the back stack, so back on the next screen
                    // does not return here.
                    finish();
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        // Ending the process after finish makes back on the splash close the whole app.
        System.exit(0);
    }

    public static void showNextScreen(SplashScreenActivity activity) {
        // A new AppOpenManager replaces any previous one on each call.
        ICallApplication.appOpenManager = new AppOpenManager(ICallApplication.instance);
        if (!PermissionUtils.hasPermissions(activity)) {
            // The app-open ad is used only when splashAd and admobAdStatus are both 1; the
            // callback navigates once the ad flow ends.
            if (AdManager.splashAd == 1 && AdManager.admobAdStatus == 1) {
                ICallApplication.appOpenManager.showAd(new ColorPermissionNavCallback(activity));
            } else {
                // new Handler() binds to the calling thread's looper, so this must run on a thread
                // that has one; the runnable navigates after 1000 ms.
                new Handler().postDelayed(new SplashAdToPermissionsRunnable(activity), 1000);
            }
        } else {
            if (AdManager.splashAd == 1 && AdManager.admobAdStatus == 1) {
                ICallApplication.appOpenManager.showAd(new MainNavCallback(activity));
            } else {
                new Handler().postDelayed(new SplashAdToMainRunnable(activity), 1000);
            }
        }
    }

    public class AuthTask extends AsyncTask<String, Void, String> {

        /**
         * Filled in onPreExecute; stays empty if the signature lookup throws.
         */
        public String key = "";

        /**
         * Gives AdInitCallback access to the outer activity.
         */
        public final SplashScreenActivity owner = SplashScreenActivity.this;

        @Override
        protected String doInBackground(String... params) {

            String response = null;
            try {

                JSONObject json = new JSONObject();
                json.put("auth", AdManager.authKey);
                json.put("app_secret", key);

                HttpClient httpClient = new HttpClient();
                // Any Exception leaves response null, and that null is passed to fetchAdConfig in
                // onPostExecute.
                response = httpClient.request(AdManager.baseUrl, "POST", json);
            } catch (Exception ignored) {
            } catch (Throwable th) {

                // Errors and other non-Exception throwables are rethrown rather than swallowed.
                throw th;
            }
            return response;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
                for (Signature signature : info.signatures) {
                    MessageDigest md;
                    md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    // Base64 flag 0 is DEFAULT, which inserts line breaks, hence their removal
                    // next; with several signatures the key ends up holding only the last one's
                    // digest.
                    key = new String(Base64.encode(md.digest(), 0));
                    key = key.replace("\n", "").toString().trim();


                }
            } catch (Exception e) {

            }
        }

        @Override
        protected void onPostExecute(String json) {
            AdManager adManager = AdManager.getInstance(SplashScreenActivity.this);
            // json can be null here, and fetchAdConfig reports through the AdInitCallback.
            adManager.fetchAdConfig(json, new AdInitCallback(this));
        }
    }

}
