/*
 * Click handler for a caller-preview call to action. With a connected network it shows an
 * interstitial ad through AdManager and hands it a VideoPreviewAction built from the stored caller
 * fields; offline it shows a toast. In both cases it may then finish the hosting activity.
 */
package app.listeners2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import app.ads.AdManager;
import app.adapter.TrendVideoAdapter;
import app.adapter.VideoPreviewAction;

public final class ConnectivityCheckClickListener implements View.OnClickListener {
    public final TrendVideoAdapter presenter;
    public final String callerName;
    public final String callerNumber;
    public final String callerImage;
    public final String callerLabel;

    public ConnectivityCheckClickListener(TrendVideoAdapter presenter, String callerName, String callerNumber, String callerImage, String callerLabel) {
        this.presenter = presenter;
        this.callerName = callerName;
        this.callerNumber = callerNumber;
        this.callerImage = callerImage;
        this.callerLabel = callerLabel;
    }

    @Override
    public final void onClick(View view) {
        // The caller fields are passed unchanged to VideoPreviewAction and are not read anywhere
        // else here.
        TrendVideoAdapter presenter = this.presenter;
        String caller = this.callerName;
        String callerNum = this.callerNumber;
        String imageUrl = this.callerImage;
        String label = this.callerLabel;

        // check network
        ConnectivityManager cm = (ConnectivityManager) presenter.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, which counts as offline just like a
        // disconnected one.
        boolean hasInternet = info != null && info.isConnected();

        if(hasInternet){
            // show interstitial on CTA click
            AdManager.getInstance(presenter.activity).showInterstitial(
                    new VideoPreviewAction(presenter,caller,callerNum,imageUrl,label),
                    AdManager.mainClickCountAd, AdManager.admobInterstitialId, AdManager.fbInterstitialId
            );
        } else {
            Toast.makeText(presenter.activity,"No Internet Connection", Toast.LENGTH_SHORT).show();
        }

        // This runs after either branch, so the activity finishes online or offline unless
        // contactNumber is exactly "checkNum".
        if(!presenter.contactNumber.equals("checkNum")){
            presenter.activity.finish();
        }
    }
}
