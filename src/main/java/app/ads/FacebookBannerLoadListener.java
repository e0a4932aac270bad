/*
 * Facebook Audience Network banner listener whose only effect is to set the owner's fbBannerLoaded
 * flag when a banner loads. Errors, clicks and impressions are ignored.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class FacebookBannerLoadListener implements AdListener {
    public final AdManager owner;

    public FacebookBannerLoadListener(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        this.owner.fbBannerLoaded = true;
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
