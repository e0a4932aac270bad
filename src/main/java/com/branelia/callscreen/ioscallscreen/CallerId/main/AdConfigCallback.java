/*
 * Loads the post-call screen's native ad once the ad config has arrived. It reaches the screen
 * through the static runningInstance, not through a held reference.
 */
package com.branelia.callscreen.ioscallscreen.CallerId.main;

import android.view.ViewGroup;
import android.widget.TextView;

import app.ads.AdCallback;
import app.ads.AdManager;

import com.branelia.callscreen.ioscallscreen.R;

import org.json.JSONObject;

/**
 * Handles the post-call screen's ad config result: once the placements are known, the native ad
 * loads into the screen that is still open.
 */
public class AdConfigCallback implements AdCallback {

    public final PostCallActivity.AppSignatureTask task;

    public AdConfigCallback(PostCallActivity.AppSignatureTask task) {
        this.task = task;
    }

    @Override
    public void onLoaded() {
        // The screen may have closed before the config came back; runningInstance is then null and
        // no ad is loaded.
        PostCallActivity activity = (PostCallActivity) PostCallActivity.runningInstance;
        if (activity == null) {
            return;
        }
        // The ad goes into ad_native, with txtNoSpace handed over beside it, using the unit ids
        // that AdManager holds statically.
        AdManager.getInstance(activity).loadNativeAd((ViewGroup) activity.findViewById(R.id.ad_native),
                (TextView) activity.findViewById(R.id.txtNoSpace), AdManager.admobNativeId, AdManager.fbNativeId);
    }

    @Override
    public void onFailed(String error) {
    }

    @Override
    public void onClicked(String adTitle) {
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
    }

    @Override
    public void onComplete() {
    }
}
