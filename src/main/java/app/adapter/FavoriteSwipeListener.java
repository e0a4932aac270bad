package app.adapter;

import com.daimajia.swipe.SwipeLayout;

/**
 * Added on every bind; its callback does nothing, and the adapter argument is ignored.
 */
public class FavoriteSwipeListener extends com.daimajia.swipe.a_2 {

    @Override
    public void d(SwipeLayout swipeLayout) {
    }

    public FavoriteSwipeListener(FavoriteAdapter favoriteAdapter) {
    }
}
