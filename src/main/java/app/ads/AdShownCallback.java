package app.ads;

public class AdShownCallback extends u5.b_2 {
    public final AdManager owner;

    public AdShownCallback(AdManager owner) {

        this.owner = owner;
    }

    @Override
    public void c(u5.i adError) {

    }

    /**
     * Only e() marks the banner as loaded; failures in c() are ignored.
     */
    @Override
    public void e() {
        this.owner.admobBannerLoaded = true;
    }
}
