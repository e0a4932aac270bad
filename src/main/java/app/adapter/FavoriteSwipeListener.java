/*
 * Swipe listener with no behaviour. FavoriteAdapter uses its type to find and replace the one
 * attached to a recycled row.
 */
package app.adapter;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

public class FavoriteSwipeListener extends SimpleSwipeListener {

    @Override
    public void onOpen(SwipeLayout swipeLayout) {
    }

    public FavoriteSwipeListener(FavoriteAdapter favoriteAdapter) {
    }
}
