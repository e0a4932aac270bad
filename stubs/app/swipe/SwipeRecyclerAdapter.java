// Stand-in for AndroidSwipeLayout's RecyclerView swipe adapter (not served): an adapter with an item manager.
package app.swipe;

import androidx.recyclerview.widget.RecyclerView;

import swipe.SwipeItemManager;

public abstract class SwipeRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final SwipeItemManager itemManager = new SwipeItemManager(this);

    /** The id of the row's SwipeLayout. */
    public abstract int getSwipeLayoutId(int position);
}
