package app.callscreen;

import app.adapter.FavoriteAdapter;

/** FavoriteAdapter listener bound to a FavoritesView. */
public class FavoritesCallback implements FavoriteAdapter.FavoriteListener {
    /**
     * Set once in the constructor and never reassigned.
     */
    public final FavoritesView view;
    public FavoritesCallback(FavoritesView view){
        this.view = view;
    }
}
