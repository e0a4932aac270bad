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
import app.listeners.SplashAdLoadRunnable;
import app.listeners.SplashAdRetryRunnable;
import app.net.HttpClient;
import app.text.TextFormatter;
import app.utils.NetworkUtil;

import app.ui.events.f_2;

import com.branelia.callscreen.ioscallscreen.AppOpenManager;
import com.branelia.callscreen.ioscallscreen.CallerId.application.ICallApplication;
import com.branelia.callscreen.ioscallscreen.R;
import com.pesonal.adsdk.ADS_SplashActivity;
import com.scottyab.rootbeer.RootBeerNative;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Scanner;

import m7.w_2;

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
        // Lets the window extend past the screen edges and behind the system bars. It is set
        // before setContentView so the layout is measured with it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_splash_screen);

        boolean installed = false;
        // MATCH_UNINSTALLED_PACKAGES also includes packages removed with their data kept. On
        // Android 11 and later, this list only holds packages visible to this app.
        Iterator<PackageInfo> it = getApplicationContext().getPackageManager().getInstalledPackages(PackageManager.MATCH_UNINSTALLED_PACKAGES).iterator();
        while (true) {
            if (it.hasNext()) {
                PackageInfo packageInfo = it.next();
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
            // Returning here leaves the splash layout on screen. Nothing is finished, and the ad
            // flow below never starts.
            return;
        }

        // Root detection: root/dangerous apps, su binary, dangerous props, writable system mounts,
        // test keys, "which su", native check and Magisk binary; stops at the first hit.
        uc.a_2 rootChecker = new uc.a_2(getApplicationContext());
        // Each check below runs only while every earlier one found nothing, so the first hit skips
        // the rest.
        boolean rooted = rootChecker.b(new ArrayList<>(Arrays.asList(w.d_2.x)));
        if (!rooted) {
            ArrayList<String> dangerousApps = new ArrayList<>();
            dangerousApps.addAll(Arrays.asList(w.d_2.y));
            rooted = rootChecker.b(dangerousApps) || rootChecker.a("su");
        }
        if (!rooted) {
            HashMap<String, String> dangerousProps = new HashMap<>();
            dangerousProps.put("ro.debuggable", "1");
            dangerousProps.put("ro.secure", "0");
            String[] propLines;
            try {
                InputStream inputStream = Runtime.getRuntime().exec("getprop").getInputStream();
                if (inputStream != null) {
                    // The "\\A" delimiter makes Scanner return the whole output as one token.
                    // Empty output throws NoSuchElementException, which is caught and treated as
                    // no lines.
                    propLines = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
                } else {
                    propLines = null;
                }
            } catch (IOException | NoSuchElementException e) {
                e.printStackTrace();
                propLines = null;
            }
            if (propLines != null) {
                for (String line : propLines) {
                    for (String key : dangerousProps.keySet()) {
                        if (line.contains(key)) {
                            // getprop prints lines like "[ro.secure]: [0]". For ro.secure this
                            // gives "[0]", and a line holding both the key and "[0]" counts as a
                            // hit.
                            String badValue = f_2.a("[", dangerousProps.get(key), "]");
                            if (line.contains(badValue)) {
                                w_2.c(key + " = " + badValue + " detected!");
                                rooted = true;
                            }
                        }
                    }
                }
            }
        }
        if (!rooted) {
            String[] mountLines;
            try {
                InputStream inputStream = Runtime.getRuntime().exec("mount").getInputStream();
                if (inputStream != null) {
                    mountLines = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
                } else {
                    mountLines = null;
                }
            } catch (IOException | NoSuchElementException e) {
                e.printStackTrace();
                mountLines = null;
            }
            if (mountLines != null) {
                for (String line : mountLines) {
                    // A line like "dev on /system type ext4 (ro,seclabel)" splits into six fields.
                    // Field 2 is "/system" and field 5 is "(ro,seclabel)", hence the parentheses
                    // are stripped below. Lines with fewer fields are logged and skipped.
                    String[] args = line.split(" ");
                    if (args.length < 6) {
                        w_2.a("Error formatting mount line: " + line);
                    } else {
                        String mountPoint = args[2];
                        String mountOptions = args[5];
                        for (String path : w.d_2.A) {
                            if (mountPoint.equalsIgnoreCase(path)) {
                                mountOptions = mountOptions.replace("(", "").replace(")", "");
                                for (String option : mountOptions.split(",")) {
                                    if (option.equalsIgnoreCase("rw")) {
                                        w_2.c(path + " path is mounted with rw permissions! " + line);
                                        rooted = true;
                                        // This break only leaves the options loop. The path and
                                        // line loops keep going, and rooted stays true.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (!rooted) {
            String buildTags = Build.TAGS;
            rooted = buildTags != null && buildTags.contains("test-keys");
        }
        if (!rooted) {
            Process process = null;
            try {
                process = Runtime.getRuntime().exec(new String[]{"which", "su"});
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                // Any output line from "which su" counts as found. Any failure, including a
                // missing "which", counts as not rooted.
                rooted = reader.readLine() != null;
            } catch (Throwable e) {
                rooted = false;
            } finally {
                if (process != null) {
                    // The process is destroyed on every path, whether or not reading succeeded.
                    process.destroy();
                }
            }
        }
        if (!rooted) {
            // When RootBeerNative.a is false, the native check is only logged and skipped. The
            // Magisk check below still runs.
            if (!RootBeerNative.a) {
                w_2.a("We could not load the native library to test for root");
            } else {
                String[] paths = w.d_2.a();
                String[] suPaths = new String[paths.length];
                // Each entry is used as a prefix for "su", so every path must end with a
                // separator.
                for (int i = 0; i < paths.length; i++) {
                    suPaths[i] = TextFormatter.concat(new StringBuilder(), paths[i], "su");
                }
                RootBeerNative rootBeerNative = new RootBeerNative();
                try {
                    rootBeerNative.setLogDebugMessages(true);
                    // A positive count from the native check counts as rooted. A missing native
                    // method counts as not rooted.
                    rooted = rootBeerNative.checkForRoot(suPaths) > 0;
                } catch (UnsatisfiedLinkError e) {
                    rooted = false;
                }
            }
            if (!rooted) {
                rooted = rootChecker.a("magisk");
            }
        }

        if (rooted) {
            Toast.makeText(getApplicationContext(), "Your device is rooted so please remove superuser access first then try again..", Toast.LENGTH_LONG).show();
            return;
        }

        String[] places = {"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
        boolean kitKatRoot = false;
        // This scan runs even after every check above passed, and it stops at the first su file
        // that exists.
        for (String str : places) {
            if (new File(androidx.activity.i.b(str, "su")).exists()) {
                kitKatRoot = true;
                break;
            }
        }
        if (kitKatRoot) {
            Toast.makeText(getApplicationContext(), "Your device is rooted so please remove superuser access first then try again..", Toast.LENGTH_LONG).show();
            return;
        }

        G(this, H(),new AdCallback() {
            @Override
            public void onResponse(JSONObject json) {

            }

            @Override
            public void onClicked(String url) {
                // The dialog cannot be cancelled by back or outside touches. The listener on the
                // button is the only way out, and it gets the dialog to close.
                Dialog dialog = new Dialog(SplashScreenActivity.this, R.style.FullWidth_Dialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_update);

                ImageView img = dialog.findViewById(R.id.img);
                ImageView img1 = dialog.findViewById(R.id.img1);

                img.setVisibility(View.GONE);
                img1.setVisibility(View.VISIBLE);

                img1.setImageResource(R.drawable.ic_new_app_install);

                TextView update = dialog.findViewById(R.id.txtUpdate);
                TextView txtMsg = dialog.findViewById(R.id.txtMsg);
                TextView txtTitle = dialog.findViewById(R.id.txtTitle);

                txtTitle.setText("Install our new app now and enjoy");
                txtMsg.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");
                update.setText("Install Now");
                update.getBackground().setTint(Color.parseColor("#00771D"));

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

                // Only the offline path finishes this activity here. When online, navigation waits
                // for AuthTask and the config callbacks.
                if (NetworkUtil.isConnected(SplashScreenActivity.this)) {
                    new AuthTask().execute();
                } else {
                    if (!PermissionUtils.hasPermissions(SplashScreenActivity.this)) {
                        startActivity(new Intent(SplashScreenActivity.this, ColorCallPermissionActivity.class));
                    } else {
                        startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                    }
                    finish();
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Exits the whole process, not just this activity, so any other activities and services in
        // it stop too.
        finish();
        System.exit(0);
    }

    public static void showNextScreen(SplashScreenActivity activity) {
        // A new AppOpenManager replaces the shared static one on every call.
        ICallApplication.appOpenManager = new AppOpenManager(ICallApplication.instance);
        if (!PermissionUtils.hasPermissions(activity)) {
            // The app-open ad is shown only when both flags equal 1. Otherwise navigation runs
            // through a runnable after 1000 ms.
            if (AdManager.splashAd == 1 && AdManager.admobAdStatus == 1) {
                ICallApplication.appOpenManager.showAd(new ColorPermissionNavCallback(activity));
            } else {
                new Handler().postDelayed(new SplashAdLoadRunnable(activity), 1000);
            }
        } else {
            if (AdManager.splashAd == 1 && AdManager.admobAdStatus == 1) {
                ICallApplication.appOpenManager.showAd(new MainNavCallback(activity));
            } else {
                new Handler().postDelayed(new SplashAdRetryRunnable(activity), 1000);
            }
        }
    }

    /**
     * Inner class, so it holds the activity until the task ends. key is filled in onPreExecute on
     * the main thread before doInBackground reads it.
     */
    public class AuthTask extends AsyncTask<String, Void, String> {

        /**
         * If hashing the signature fails, key keeps this initial value and is sent as is.
         */
        public String key = "";

        public final SplashScreenActivity owner = SplashScreenActivity.this;

        @Override
        protected String doInBackground(String... params) {

            String s = null;
            try {

                JSONObject json = new JSONObject();
                json.put("auth", AdManager.authKey);
                json.put("app_secret", key);

                HttpClient httpClient = new HttpClient();
                // Any Exception leaves s null, and that null is passed to fetchAdConfig in
                // onPostExecute.
                s = httpClient.request(AdManager.baseUrl, "POST", json);
            } catch (Exception ignored) {
            } catch (Throwable th) {

                throw th;
            }
            return s;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
                // With several signers, each pass overwrites key, so only the last signature's
                // digest is sent.
                for (Signature signature : info.signatures) {
                    MessageDigest md;
                    // "SHA" gives a 20-byte digest, which Base64 turns into 28 characters ending
                    // in one "=".
                    md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    key = new String(Base64.encode(md.digest(), 0));
                    // Base64 flag 0 appends a line break, which is removed so the value fits in a
                    // single JSON string.
                    key = key.replace("\n", "").toString().trim();


                }
            } catch (Exception e) {

            }
        }

        @Override
        protected void onPostExecute(String json) {
            AdManager adManager = AdManager.getInstance(SplashScreenActivity.this);
            adManager.fetchAdConfig(json, new AdInitCallback(this));
        }
    }

}
