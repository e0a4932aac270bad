/*
 * Handles taps on a favorite row's view button. It reaches the activity through the adapter's
 * listener, which must be a FavoritesCallback, or the cast throws ClassCastException. That same
 * callback and the tapped Record are handed to FavouriteHistoryOpener as the step that runs once
 * the ad finishes.
 */
package app.adapter;

import android.view.View;

import app.ads.AdManager;
import app.callscreen.FavoritesCallback;
import app.data.Record;
import app.ui.events.FavouriteHistoryOpener;

/**
 * Handler for the view button: shows the interstitial, then opens the contact's history through
 * FavouriteHistoryOpener.
 */
public class ContactCallListener implements View.OnClickListener {
    public final FavoriteAdapter adapter;
    public final Record contact;

    @Override
    public void onClick(View view) {
        FavoriteAdapter.FavoriteListener favoriteListener = this.adapter.listener;
        FavoritesCallback favoritesCallback = (FavoritesCallback) favoriteListener;
        
        AdManager.getInstance(favoritesCallback.view.activity).showInterstitial(new FavouriteHistoryOpener(favoritesCallback, contact), AdManager.mainClickCountAd, AdManager.admobInterstitialId, AdManager.fbInterstitialId);
        
    }

    public ContactCallListener(FavoriteAdapter favoriteAdapter, Record contact, int position) {
        this.adapter = favoriteAdapter;
        this.contact = contact;
    }
}
