/*
 * Gates a video list item click on network state: with no connection it shows a short snackbar on
 * the adapter's root view; with one, it asks AdManager to show an interstitial and hands it a
 * PreviewLauncher built from the adapter and the three stored strings, which carry one item's
 * values.
 */
package app.listeners2;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import app.adapter.PreviewLauncher;
import app.adapter.VideoListAdapter;
import app.ads.AdManager;

import com.google.android.material.snackbar.Snackbar;

public final class NetworkCheckClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;

    public NetworkCheckClickListener(VideoListAdapter videoListAdapter, String firstValue, String secondValue, String thirdValue) {
        this.adapter = videoListAdapter;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public final void onClick(View view) {
        VideoListAdapter adapter = this.adapter;
        String firstValue = this.firstValue;
        String secondValue = this.secondValue;
        String thirdValue = this.thirdValue;

        try {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE; a null result, meaning
            // no active network, falls into the disconnected branch.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) adapter.activity.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                Snackbar.make(adapter.rootView, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
                return;
            } else {
                AdManager.getInstance(adapter.activity).showInterstitial(new PreviewLauncher(adapter, firstValue, secondValue, thirdValue), AdManager.mainClickCountAd, AdManager.admobInterstitialId, AdManager.fbInterstitialId);
            }
            // Reached only online (offline, the screen stays with its message): the activity
            // finishes as the ad opens unless contactNumber is "checkNum".
            if (!adapter.contactNumber.equals("checkNum")) {
                adapter.activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
