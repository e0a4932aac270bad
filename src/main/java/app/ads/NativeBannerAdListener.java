/*
 * Shows a Facebook native banner in two steps. When the expected ad loads, its media download is
 * requested. When the media arrives, the container is cleared and made visible, the placeholder
 * text is hidden and the banner is rendered. Errors, clicks and impressions are ignored.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

public class NativeBannerAdListener implements NativeAdListener {
    public final NativeBannerAd bannerAd;
    public final TextView placeholderView;
    public final ViewGroup placeholderContainer;

    /**
     * The owner argument is not kept.
     */
    public NativeBannerAdListener(AdManager owner, ViewGroup placeholderContainer, TextView placeholderView, NativeBannerAd bannerAd) {
        this.placeholderContainer = placeholderContainer;
        this.placeholderView = placeholderView;
        this.bannerAd = bannerAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Other ads, or a null stored ad, do nothing, so rendering waits on this banner's own
        // media download.
        if (this.bannerAd != null && this.bannerAd == ad) {
            this.bannerAd.downloadMedia();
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
        // Clearing here matters because renderFacebookBanner adds its view without emptying the
        // container first.
        placeholderContainer.removeAllViews();
        placeholderContainer.setVisibility(View.VISIBLE);
        if (placeholderView != null)
            placeholderView.setVisibility(View.GONE);

        new NativeAdRenderer(AdManager.activity).renderFacebookBanner(bannerAd, placeholderContainer);
    }

}
