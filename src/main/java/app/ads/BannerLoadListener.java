package app.ads;

public class BannerLoadListener implements j6.b_2.c_2 {
    public final AdManager owner;

    /**
     * Keeps the delivered ad on the owner for later display and sets admobNativeLoading.
     */
    @Override
    public void a(j6.b_2 nativeAd) {
        owner.cachedAdmobNativeAd = nativeAd;
        owner.admobNativeLoading = true;
    }

    public BannerLoadListener(AdManager owner) {
        this.owner = owner;
    }
}
