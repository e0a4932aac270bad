/*
 * Passes each app-open ad load result to the AdManager given at construction, through its
 * admobAppOpenAd field, which therefore holds the latest outcome.
 */
package app.ads;

public class AppOpenLoadCallback extends com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback {
    public final AdManager owner;

    public AppOpenLoadCallback(AdManager owner) {

        this.owner = owner;
    }

    /**
     * A failed load clears admobAppOpenAd; a success stores the delivered ad.
     */
    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
        owner.admobAppOpenAd = null;
    }

    @Override
    public void onAdLoaded(com.google.android.gms.ads.appopen.AppOpenAd appOpenAd) {
        owner.admobAppOpenAd = appOpenAd;
    }
}
