package app.ads;

public class AdStateCallback extends f6.b_2 {
    public final AdManager owner;

    public AdStateCallback(AdManager owner) {

        this.owner = owner;
    }

    /**
     * A failed load clears admobAppOpenAd; a success stores the delivered object cast to m6.b_2.
     */
    @Override
    public void g(u5.i interstitialAdLoadCallback) {
        owner.admobAppOpenAd = null;
    }

    @Override
    public void h(Object admobInterstitialAd) {
        owner.admobAppOpenAd = (m6.b_2) admobInterstitialAd;
    }
}
