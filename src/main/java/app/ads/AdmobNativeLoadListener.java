/*
 * Receives a loaded AdMob native ad and stores it on the owning AdManager. It then hides the
 * optional placeholder text and renders the ad into the placeholder container.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdmobNativeLoadListener implements com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener {
    public final AdManager owner;
    public final TextView placeholderView;
    public final ViewGroup placeholderContainer;

    public AdmobNativeLoadListener(AdManager owner, TextView placeholderView, ViewGroup placeholderContainer) {
        this.owner = owner;
        this.placeholderView = placeholderView;
        this.placeholderContainer = placeholderContainer;
    }

    @Override
    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        owner.loadedAdmobNative = nativeAd;
        if (placeholderView != null)
            placeholderView.setVisibility(View.GONE);

        // Renders the ad just stored on the owner, which is the same object as the parameter here.
        // The context is the static AdManager.activity, so that field must be set before an ad
        // arrives.
        new NativeAdRenderer(AdManager.activity)
                .renderAdmobNative(owner.loadedAdmobNative, placeholderContainer);


    }
}
