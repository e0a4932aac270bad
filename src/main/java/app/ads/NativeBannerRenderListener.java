package app.ads;

import android.view.ViewGroup;

public class NativeBannerRenderListener implements j6.b_2.c_2 {
    public final ViewGroup placeholderContainer;

    public NativeBannerRenderListener(AdManager owner, ViewGroup placeholderContainer) {
        this.placeholderContainer = placeholderContainer;
    }

    /**
     * Renders each delivered ad straight away, with the shared AdManager.activity as context.
     */
    @Override
    public void a(j6.b_2 nativeAd) {
        new NativeAdRenderer(AdManager.activity)
                .renderAdmobBanner(nativeAd, placeholderContainer);
    }
}
