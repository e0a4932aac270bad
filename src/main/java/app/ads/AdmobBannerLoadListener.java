package app.ads;

public class AdmobBannerLoadListener extends com.google.android.gms.ads.AdListener {
    public final AdManager owner;

    public AdmobBannerLoadListener(AdManager owner) {

        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {

    }

    /**
     * Only onAdLoaded marks the banner as loaded; load failures are ignored.
     */
    @Override
    public void onAdLoaded() {
        this.owner.admobBannerLoaded = true;
    }
}
