/*
 * Renders each delivered AdMob native ad straight into the given container with the small banner
 * layout, using the static AdManager.activity as context. The owner argument is not kept.
 */
package app.ads;

import android.view.ViewGroup;

public class NativeBannerRenderListener implements com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener {
    public final ViewGroup placeholderContainer;

    public NativeBannerRenderListener(AdManager owner, ViewGroup placeholderContainer) {
        this.placeholderContainer = placeholderContainer;
    }

    @Override
    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        new NativeAdRenderer(AdManager.activity)
                .renderAdmobBanner(nativeAd, placeholderContainer);
    }
}
