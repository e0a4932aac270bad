/*
 * Collects native ads loaded in bulk by a Facebook NativeAdsManager into the shared static list
 * AdManager.loadedFbNatives. Load errors are ignored and the owner argument is not kept.
 */
package app.ads;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

public class NativeAdsLoadListener implements NativeAdsManager.Listener {
    public final NativeAdsManager manager;

    public NativeAdsLoadListener(AdManager owner, NativeAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdsLoaded() {
        // Pulls one ad per unique ad the manager reports. Each callback appends without clearing,
        // so repeated loads add to the list.
        int count = manager.getUniqueNativeAdCount();
        for (int i = 0; i < count; i++) {
            NativeAd ad = manager.nextNativeAd();
            AdManager.loadedFbNatives.add(ad);
        }
    }

    @Override
    public void onAdError(AdError adError) {

    }
}
