package app.ads;

/**
 * Callback that ignores failures in c(); the owner argument is not kept.
 */
public class EmptyBannerCallback extends u5.b_2 {

    public EmptyBannerCallback(AdManager owner) {
    }

    @Override
    public void c(u5.i adError) {

    }

}
