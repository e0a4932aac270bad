package app.ads;

/**
 * Callback that ignores both onAdFailedToLoad and onAdClicked; the owner argument is not kept.
 */
public class EmptyCallback extends com.google.android.gms.ads.AdListener {

    public EmptyCallback(AdManager owner) {
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {

    }

    @Override
    public void onAdClicked() {

    }
}
