package app.ads;

public class BannerLoadListener implements com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener {
    public final AdManager owner;

    /**
     * Keeps the delivered ad on the owner for later display and sets cachedAdmobNativeLoaded.
     */
    @Override
    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        owner.cachedAdmobNativeAd = nativeAd;
        owner.cachedAdmobNativeLoaded = true;
    }

    public BannerLoadListener(AdManager owner) {
        this.owner = owner;
    }
}
