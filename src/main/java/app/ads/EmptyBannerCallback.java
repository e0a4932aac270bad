package app.ads;

/**
 * Callback that ignores load failures; the owner argument is not kept.
 */
public class EmptyBannerCallback extends com.google.android.gms.ads.AdListener {

    public EmptyBannerCallback(AdManager owner) {
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {

    }

}
