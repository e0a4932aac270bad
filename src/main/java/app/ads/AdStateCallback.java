package app.ads;

public class AdStateCallback extends com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback {
    public final AdManager owner;

    public AdStateCallback(AdManager owner) {

        this.owner = owner;
    }

    /**
     * A failed load clears admobAppOpenAd; a success stores the delivered ad.
     */
    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError interstitialAdLoadCallback) {
        owner.admobAppOpenAd = null;
    }

    @Override
    public void onAdLoaded(com.google.android.gms.ads.appopen.AppOpenAd admobInterstitialAd) {
        owner.admobAppOpenAd = admobInterstitialAd;
    }
}
