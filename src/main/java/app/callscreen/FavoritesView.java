/*
 * Looks up the favorites tab's layouts and recycler view from an already-inflated activity and
 * keeps them in public fields for other code to fill. Its one behaviour is the add button, which
 * goes through an interstitial ad before FavouriteOpener runs. favoritesAdapter is never assigned
 * here, so it stays null until set from outside.
 */
package app.callscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.views.AutofitRecyclerView;

import app.ads.AdManager;
import app.adapter.FavoriteAdapter;
import app.ui.events.FavouriteOpener;

/** Holds the views of the favorites tab. */
@SuppressLint("WrongConstant") public class FavoritesView {
    public RelativeLayout favoritesLayout;
    public LinearLayout emptyLayout;
    public AutofitRecyclerView recyclerView;
    public FavoriteAdapter favoritesAdapter;
    public final Activity activity;

    public FavoritesView(Activity activity) {
        this.activity = activity;
        this.recyclerView = activity.findViewById(R.id.fav_recycler_view);
        this.favoritesLayout = activity.findViewById(R.id.fav_layout);
        this.emptyLayout = activity.findViewById(R.id.emptyLayout);
        ImageView addButton = activity.findViewById(R.id.add_new);
        // The listener captures the constructor's activity parameter directly. Every tap requests
        // an interstitial with the shared click-count value and hands it a new FavouriteOpener for
        // that activity.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                AdManager.getInstance(activity).showInterstitial(
                        new FavouriteOpener(activity), AdManager.mainClickCountAd,
                        AdManager.admobInterstitialId, AdManager.fbInterstitialId);
            }
        });
    }
}
