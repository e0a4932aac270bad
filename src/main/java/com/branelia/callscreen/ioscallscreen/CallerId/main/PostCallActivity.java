/*
 * Shows a screen after a call with the other party's number and actions to call back, send a text,
 * open a chat app, block or unblock, and add a contact. onCreate reads the number from the intent
 * and wires each action view to its listener. It then either loads the native ad or first requests
 * the ad settings, and it runs a call-history lookup on an io thread whose result
 * PostCallHeaderUpdater applies on the main thread. Most actions end in launchHandler, which posts
 * FinishPostCallActivityRunnable to the UI thread. runningInstance is set in onCreate and cleared
 * in onDestroy.
 */
package com.branelia.callscreen.ioscallscreen.CallerId.main;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.ads.AdCallback;
import app.ads.AdManager;
import app.calls.VideoStatusPreferences;
import app.calls2.PostCallHeaderUpdater;
import app.calls2.PostCallModel;
import app.calls3.CallHistoryTask;
import app.calls4.AppUtils;
import app.calls4.CallUtils;
import app.calls4.DialogHelper;
import app.listeners2.PostCallAddContactClickListener;
import app.listeners2.PostCallBlockToggleClickListener;
import app.listeners2.PostCallBlockClickListener;
import app.listeners2.PostCallCallClickListener;
import app.listeners2.PostCallCloseClickListener;
import app.listeners2.DefaultSimCallListener;
import app.listeners2.FinishPostCallActivityRunnable;
import app.listeners2.PostCallMessageClickListener;
import app.listeners2.PostCallCallbackAdapter;
import app.listeners2.PostCallDismissClickListener;
import app.listeners2.PostCallUnblockClickListener;
import app.listeners2.PostCallWhatsappClickListener;

import app.calls.NetworkUtils;

import com.branelia.callscreen.ioscallscreen.CallerId.service.CallService;
import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.views.CircularContactView;
import com.pesonal.adsdk.ADS_SplashActivity;

import app.net.HttpClient;

import java.security.MessageDigest;
import java.util.List;

import org.json.JSONObject;

public class PostCallActivity extends ADS_SplashActivity {
    /**
     * Read once from the number extra in onCreate and used by every action; it goes into the call,
     * SMS, chat and contact intents as read.
     */
    public String phoneNumber;
    public ConstraintLayout rootLayout;
    public CircularContactView contactView;
    public TextView contactNameTextView, durationTextView, blockTextView;
    public ImageView closeButton;
    public LinearLayout messageLayout, callLayout, whatsappLayout, blockLayout;
    public Button addContactButton;
    /**
     * Holds the most recently created instance until it is destroyed. The WhatsApp and add-contact
     * handlers start activities and show toasts through it.
     */
    public static Activity runningInstance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_call);
        runningInstance = this;

        rootLayout = findViewById(R.id.constraintLayout);
        contactView = findViewById(R.id.circularContactView);
        contactNameTextView = findViewById(R.id.txtContName);
        durationTextView = findViewById(R.id.txtTimeDuration);
        blockTextView = findViewById(R.id.txtBlock);
        closeButton = findViewById(R.id.close_btn);
        messageLayout = findViewById(R.id.loutMessage);
        callLayout = findViewById(R.id.loutCall);
        whatsappLayout = findViewById(R.id.loutWhatsapp);
        blockLayout = findViewById(R.id.loutBlock);
        addContactButton = findViewById(R.id.loutAdd);

        // There is no default, so an intent without this extra leaves the number null.
        phoneNumber = getIntent().getStringExtra("number");


        closeButton.setOnClickListener(new PostCallCloseClickListener(this));
        whatsappLayout.setOnClickListener(new PostCallWhatsappClickListener(this));
        blockLayout.setOnClickListener(new PostCallBlockToggleClickListener(this));
        callLayout.setOnClickListener(new PostCallCallClickListener(this));
        messageLayout.setOnClickListener(new PostCallMessageClickListener(this));
        addContactButton.setOnClickListener(new PostCallAddContactClickListener(this));

        // An empty native ad ID takes the settings path: app settings are requested, and once they
        // load, the signature task posts the ad-config request. Otherwise the ad loads right away
        // when the device is online, and its container is collapsed when it is not.
        if (AdManager.admobNativeId.isEmpty()) {

            requestAppSettings(this, getVersionCode(), new AdCallback() {

                @Override
                public void onLoaded() {
                    new AppSignatureTask().execute();
                }

                @Override
                public void onFailed(String error) {
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onClicked(String adTitle) {
                }

                @Override
                public void onResponse(JSONObject response) {
                }
            });
        } else if (NetworkUtils.isNetworkConnected(this)) {
            try {
                // INVISIBLE keeps the ad space reserved while the ad loads into it; on a failure
                // the space is also left invisible rather than gone.
                findViewById(R.id.ad_native).setVisibility(View.INVISIBLE);
                AdManager.getInstance(this).loadNativeAd((ViewGroup) findViewById(R.id.ad_native),
                        (TextView) findViewById(R.id.txtNoSpace),
                        AdManager.admobNativeId, AdManager.fbNativeId);
            } catch (Exception e) {
                findViewById(R.id.ad_native).setVisibility(View.INVISIBLE);
                e.printStackTrace();
            }
        } else {
            // Offline, GONE removes the ad space from the layout.
            findViewById(R.id.ad_native).setVisibility(View.GONE);
        }

        PostCallModel model = new PostCallModel(getApplicationContext(), phoneNumber);
        PostCallCallbackAdapter callback = new PostCallCallbackAdapter(this);
        // A single item starts the chain: CallHistoryTask does its lookup on the io scheduler, and
        // PostCallHeaderUpdater receives the result on the main thread and reports through the
        // callback adapter.
        Observable.just("")
                .flatMap(new CallHistoryTask(model, 7))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PostCallHeaderUpdater(model, callback));
    }

    public void onCloseClick(View view) {
        launchHandler();
    }

    public void onWhatsappClick(View view) {
        // Uses runningInstance, the most recently created post-call screen, for the package
        // manager, the activity start and the toasts.
        PackageManager pm = runningInstance.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            String url = "https://api.whatsapp.com/send?phone=" + phoneNumber;
            // Limiting the intent to the app's package makes resolveActivity return null when the
            // app is missing, which leads to the toast branch instead of opening the link
            // elsewhere.
            intent.setPackage("com.whatsapp");
            intent.setData(Uri.parse(url));
            if (intent.resolveActivity(pm) != null) {
                Log.e("fjhskjgsh", "3 ");
                runningInstance.startActivity(intent);
                // This screen is finished only after the chat opens; both failure paths leave it
                // open.
                finish();
            } else {
                String toast = "WhatsApp in not installed";
                Toast.makeText(runningInstance, toast, Toast.LENGTH_SHORT).show();
                Log.e("fjhskjgsh", "4 ");
            }
        } catch (Exception e) {
            String toast = "WhatsApp in not installed";
            Toast.makeText(runningInstance, toast, Toast.LENGTH_SHORT).show();
            Log.e("fjhskjgsh", "2 " + e);
            e.printStackTrace();
        }
    }

    public void onUnblockClick(View view) {
        // Unblocking closes the screen through launchHandler, the same way blocking does below.
        CallUtils.unblockNumber(this, phoneNumber);
        launchHandler();
    }

    public void onBlockClick(View view) {
        CallUtils.blockNumber(this, phoneNumber);
        launchHandler();
    }


    public void onBlockToggleClick(View view) {
        String message;
        String positive;
        View.OnClickListener onClickListener;
        // The current block state picks the prompt and the listener passed to the dialog as its
        // positive action; for example, a blocked 5551234 gives "Unblock 5551234 ?" with an
        // Unblock button.
        if (CallUtils.isNumberBlocked(this, this.phoneNumber)) {
            message = "Unblock " + phoneNumber + " ?";
            positive = "Unblock";
            onClickListener = new PostCallUnblockClickListener(this);
        } else {
            message = "Block " + phoneNumber + " ?";
            positive = "Block";
            onClickListener = new PostCallBlockClickListener(this);
        }
        DialogHelper.showConfirmDialog(this, message, positive, null, onClickListener);
    }

    /**
     * The finish runnable runs on the UI thread. finishAndRemoveTask is reached only if something
     * in the outer block throws.
     */
    public void launchHandler() {
        try {
            int state = CallService.callState;
            try {
                // The same shared runnable instance is posted every time.
                runOnUiThread(FinishPostCallActivityRunnable.INSTANCE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception error) {
            error.printStackTrace();
            finishAndRemoveTask();
        }
    }

    public void onDismissClick(View view) {
        launchHandler();
    }


    public void onCallClick(View v) {
        String number = phoneNumber;
        PostCallDismissClickListener dismissListener = new PostCallDismissClickListener(this);
        // Both permissions are needed to place the call directly (listing the accounts needs the
        // phone state, placing the call the call permission). Without either, and when no
        // subscription list is available, the call is not placed here and the flow falls through
        // to dismissListener.onClick(null).
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            VideoStatusPreferences preferences = new VideoStatusPreferences(PostCallActivity.this);
            if (CallUtils.getActiveSubscriptions(this) != null) {
                // With exactly one active subscription and a call account, the call is placed
                // through the first call-capable account.
                if (CallUtils.getActiveSubscriptions(this).size() == 1 && CallUtils.hasCallAccount(this)) {
                    TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                    List<PhoneAccountHandle> accounts = telecomManager.getCallCapablePhoneAccounts();
                    // The number becomes a tel: URI with an empty fragment.
                    Uri uri = Uri.fromParts("tel", number, "");
                    Bundle extras = new Bundle();
                    PhoneAccountHandle callAccount = accounts.get(0);
                    extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, callAccount);
                    telecomManager.placeCall(uri, extras);
                } else {
                    if (CallUtils.hasCallAccount(this)) {
                        TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                        List<PhoneAccountHandle> accounts = telecomManager.getCallCapablePhoneAccounts();
                        Uri uri = Uri.fromParts("tel", number, "");
                        Bundle extras = new Bundle();
                        // With several subscriptions, the default outgoing account is used,
                        // falling back to the first call-capable account when there is no default.
                        PhoneAccountHandle callAccount = CallUtils.getDefaultPhoneAccount(this);
                        if (callAccount == null) {
                            callAccount = accounts.get(0);
                        }
                        extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, callAccount);
                        telecomManager.placeCall(uri, extras);
                    } else {
                        // Let the user pick a SIM first; the call is placed from the dialog
                        DialogHelper.showSimDialog(this, new DefaultSimCallListener(this, number, preferences, dismissListener));
                        return;
                    }
                }
            }
        }
        // This is reached after placeCall too, so a placed call and a skipped one both end here.
        // Only the SIM-dialog branch returns early, and it hands the listener to the dialog
        // instead.
        dismissListener.onClick(null);
    }

    public void onMessageClick(View view) {

        try {
            String number = phoneNumber;
            // The sms: URI opens the device's messaging handler for the number.
            Uri smsUri = Uri.parse("sms:" + number);
            Intent smsIntent = new Intent(Intent.ACTION_VIEW, smsUri);
            startActivity(smsIntent);
            // The screen finishes only when the messaging activity started; an exception leaves it
            // open.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onAddContactClick(View view) {
        try {

                Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
                // Asks the contacts editor to close after saving, so the user comes back here.
                intent.putExtra("finishActivityOnSaveCompleted", true);
                // The number is trimmed and then normalized by AppUtils before it goes into the
                // phone field.
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, AppUtils.normalizeNumber(phoneNumber.trim()));
                runningInstance.startActivity(intent);
        } catch (ActivityNotFoundException e) {

            e.printStackTrace();
            // When no contacts editor can handle the insert, a toast says that adding a contact is
            // not supported.
            Toast.makeText(runningInstance, runningInstance.getString(R.string.add_contact_not_supported), Toast.LENGTH_SHORT).show();
        }
        // Runs whether or not the editor opened, so this screen closes right after starting it.
        launchHandler();
    }


    /**
     * Works in three steps across threads: onPreExecute computes appSecret on the UI thread,
     * doInBackground posts it with the auth key to the ad base URL, and onPostExecute hands the
     * response, which may be null, to AdManager.fetchAdConfig.
     */
    public class AppSignatureTask extends AsyncTask<String, Void, String> {

        /**
         * Filled in onPreExecute before doInBackground reads it.
         */
        public String appSecret = "";

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Base64 of the SHA-1 digest of the signing certificate, sent as app_secret
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(
                        getPackageName(), PackageManager.GET_SIGNATURES);
                // Each signature overwrites appSecret, so with several signatures only the last
                // one's digest is sent.
                for (Signature signature : packageInfo.signatures) {
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    // Base64 flag 0 is the default mode, which adds line breaks; these are removed
                    // and the result is trimmed.
                    appSecret = new String(Base64.encode(md.digest(), 0))
                            .replace("\n", "").toString().trim();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public String doInBackground(String... params) {


            HttpClient httpClient;
            // Stays null if building the JSON or the request throws, and that null is what
            // onPostExecute receives.
            String jsonResponse = null;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("auth", AdManager.authKey);
                jsonObject.put("app_secret", appSecret);

                httpClient = new HttpClient();
                jsonResponse = httpClient.request(AdManager.baseUrl, "POST", jsonObject);
            } catch (Exception e) {
            }
            return jsonResponse;
        }


        @Override
        public void onPostExecute(String jsonResponse) {
            // Runs on the UI thread with whatever doInBackground returned.
            AdManager.getInstance(PostCallActivity.this).fetchAdConfig(jsonResponse, new AdConfigCallback(this));
        }
    }

    /**
     * super is not called, so pressing back only goes through launchHandler.
     */
    @Override
    public void onBackPressed() {
        // Handle back press
        launchHandler();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override

    public void onDestroy() {

        // The destroyed screen is not kept in memory through the static reference.
        if (runningInstance == this) runningInstance = null;
        super.onDestroy();
    }
}
