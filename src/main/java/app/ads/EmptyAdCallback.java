package app.ads;

/**
 * Callback that ignores load failures; the owner argument is not kept.
 */
public class EmptyAdCallback extends com.google.android.gms.ads.AdListener {

    public EmptyAdCallback(AdManager owner) {
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {

    }

}
