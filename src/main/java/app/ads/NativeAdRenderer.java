/*
 * Builds on-screen views for native ads from two networks, Facebook Audience Network and AdMob.
 * Each method inflates a layout, fills its fields from the ad object and hands the views back to
 * the ad SDK for click and impression tracking. Each render method takes a loaded ad and a
 * container. All but the Facebook banner method make the container visible and empty it first, so
 * a new ad replaces an old one. The Context is used only to inflate layouts and build the Facebook
 * AdOptionsView; the listeners pass the static AdManager.activity.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.branelia.callscreen.ioscallscreen.R;

import java.util.ArrayList;
import java.util.List;

public class NativeAdRenderer {
    /**
     * Context used to inflate the layouts and to create the AdOptionsView.
     */
    public Context context;

    public NativeAdRenderer(Context context) {
        this.context = context;
    }

    /**
     * Shows a Facebook native banner in the container. Unlike the other methods, it neither clears
     * the container nor makes it visible. NativeBannerAdListener does both before calling, so a
     * direct caller must do the same or banners pile up in the container.
     */
    public void renderFacebookBanner(NativeBannerAd nativeBannerAd, ViewGroup container) {
        // Detaches the ad from any views it was registered to earlier, so it is not left tied to
        // an old layout once the new one is registered below.
        nativeBannerAd.unregisterView();
        // Inflated with a null parent, so the XML root's layout params are not applied until the
        // view is added to the container.
        final View adViewFacebook = LayoutInflater.from(context)
                .inflate(R.layout.ads_nb_fb, null);
        container.addView(adViewFacebook);

        NativeAdLayout adChoicesLayout = adViewFacebook.findViewById(R.id.nativview);
        LinearLayout adChoicesContainer = adViewFacebook.findViewById(R.id.ad_choices_container);
        // The AdChoices view is built against the NativeAdLayout from the inflated layout. It is
        // placed first in its container after that container is cleared, so it appears only once.
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, adChoicesLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView adTitle = adViewFacebook.findViewById(R.id.native_ad_title);
        TextView adSocialContext = adViewFacebook.findViewById(R.id.native_ad_social_context);
        MediaView nativeAdIcon = adViewFacebook.findViewById(R.id.native_icon_view);
        TextView nativeAdCallToAction = adViewFacebook.findViewById(R.id.b_name);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        // The title field shows the advertiser name and the social-context field shows the body
        // text.
        adTitle.setText(nativeBannerAd.getAdvertiserName());
        adSocialContext.setText(nativeBannerAd.getAdBodyText());
        // Title, call to action, icon and social text are clickable. The icon MediaView is also
        // passed as the icon view when the fully filled layout is registered last.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adTitle);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdIcon);
        clickableViews.add(adSocialContext);
        nativeBannerAd.registerViewForInteraction(
                adViewFacebook, nativeAdIcon, clickableViews);
    }

    /**
     * Shows an AdMob native ad with the small banner layout: headline, media, body and call to
     * action only. The container is made visible and emptied first, so each call replaces the
     * previous ad.
     */
    public void renderAdmobBanner(com.google.android.gms.ads.nativead.NativeAd nativeAd, ViewGroup container) {
        container.setVisibility(View.VISIBLE);
        final View admobAdView = LayoutInflater.from(context)
                .inflate(R.layout.ads_nativ_banner_admob, null);
        container.removeAllViews();
        container.addView(admobAdView);


        // The NativeAdView with id uadview is the root that the AdMob SDK tracks; the asset views
        // below are looked up inside it.
        NativeAdView nativeAdView = admobAdView.findViewById(R.id.uadview);


        // Each asset view is assigned to the NativeAdView here because the getters used below
        // return exactly these views; an id absent from the layout would leave its getter null.
        nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));


        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        // Headline and media are filled unconditionally; body and call to action are treated as
        // optional next.
        nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // A missing body hides the view with INVISIBLE so its space stays reserved; the text is
        // set only when present.
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }

        // The call to action follows the same rule: when it is null the button is hidden but keeps
        // its layout space.
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Binding the ad registers the filled view with the SDK for impression and click tracking,
        // so it comes after every asset is set.
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Shows a full Facebook native ad with media, icon, body, social context, sponsored label and
     * call to action. The container is shown and emptied first. unregisterView detaches the ad
     * from earlier views before the new layout is registered.
     */
    public void renderFacebookNative(NativeAd nativeAd, ViewGroup container) {
        container.setVisibility(View.VISIBLE);
        nativeAd.unregisterView();

        final View adViewFacebook = LayoutInflater.from(context)
                .inflate(R.layout.ads_nativ_fb, null);
        container.removeAllViews();
        container.addView(adViewFacebook);

        NativeAdLayout adChoicesLayout = adViewFacebook.findViewById(R.id.nativview);
        LinearLayout adChoicesContainer = adViewFacebook.findViewById(R.id.ad_choices_container);
        // The AdChoices view is rebuilt for this ad and inserted at index 0 of its cleared
        // container.
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adChoicesLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = adViewFacebook.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adViewFacebook.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adViewFacebook.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adViewFacebook.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adViewFacebook.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adViewFacebook.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdCallToAction = adViewFacebook.findViewById(R.id.native_ad_call_to_action);

        // Texts come straight from the ad. Only the call to action changes visibility: it becomes
        // INVISIBLE, keeping its space, when the ad has none.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Title, body, call to action, icon and social context are clickable. The media view is
        // passed separately as the main media and the icon as the icon view, while the sponsored
        // label is not clickable.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdBody);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdSocialContext);

        nativeAd.registerViewForInteraction(
                adViewFacebook, nativeAdMedia, nativeAdIcon, clickableViews);

    }

    /**
     * Shows an AdMob native ad with the full layout, which adds icon, star rating and advertiser
     * to the banner version's assets. The container is made visible and emptied, so each call
     * replaces the previous ad.
     */
    public void renderAdmobNative(com.google.android.gms.ads.nativead.NativeAd admobNativeAd, ViewGroup placeholderContainer) {
        placeholderContainer.setVisibility(View.VISIBLE);

        final View adViewAdmob = LayoutInflater.from(context)
                .inflate(R.layout.ads_nativ_admob_test, null);

        placeholderContainer.removeAllViews();
        placeholderContainer.addView(adViewAdmob);

        NativeAdView nativeAdView = adViewAdmob.findViewById(R.id.uadview);

        // The price and store views are registered with the NativeAdView but are never filled or
        // hidden here, so they keep whatever the layout defines.
        nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));


        ((TextView) nativeAdView.getHeadlineView()).setText(admobNativeAd.getHeadline());
        nativeAdView.getMediaView().setMediaContent(admobNativeAd.getMediaContent());

        if (admobNativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(admobNativeAd.getBody());
        }

        if (admobNativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getCallToActionView()).setText(admobNativeAd.getCallToAction());
        }

        // A missing icon uses GONE, freeing its space, while other missing assets use INVISIBLE.
        // The icon drawable is set before the view is shown.
        if (admobNativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(admobNativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        // The rating is a Double in the ad and is narrowed to float for the RatingBar; for
        // example, 4.5 becomes 4.5f.
        if (admobNativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView())
                    .setRating(admobNativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }


        // The advertiser follows the same rule: INVISIBLE when null; otherwise the text is set and
        // then the view is shown.
        if (admobNativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(admobNativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Binding the ad last registers the completed view with the SDK for click and impression
        // tracking.
        nativeAdView.setNativeAd(admobNativeAd);
    }
}
