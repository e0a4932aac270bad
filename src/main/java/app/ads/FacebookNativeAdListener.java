/*
 * Waits for one specific Facebook native ad to load, then hides the optional placeholder text and
 * renders the ad into the given container through NativeAdRenderer. Errors, clicks, impressions
 * and media downloads are ignored, so on failure the placeholder stays as it was.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

public class FacebookNativeAdListener implements NativeAdListener {
    public final NativeAd nativeAd;
    public final TextView placeholderView;
    public final ViewGroup placeholderContainer;

    /**
     * The owner argument is not kept.
     */
    public FacebookNativeAdListener(AdManager owner, NativeAd nativeAd, TextView placeholderView, ViewGroup placeholderContainer) {
        this.nativeAd = nativeAd;
        this.placeholderView = placeholderView;
        this.placeholderContainer = placeholderContainer;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the ad this listener was built for triggers rendering. A callback for any other ad,
        // or a null stored ad, does nothing.
        if (this.nativeAd != null && this.nativeAd == ad) {

            if (placeholderView != null)
                placeholderView.setVisibility(View.GONE);

            new NativeAdRenderer(AdManager.activity)
                    .renderFacebookNative(nativeAd, placeholderContainer);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
