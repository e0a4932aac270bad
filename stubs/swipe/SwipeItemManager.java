// Stand-in for AndroidSwipeLayout's item manager (not served): keeps the bound swipe rows, one open at a time.
package swipe;

import android.view.View;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

import java.util.HashSet;
import java.util.Set;

import app.swipe.SwipeRecyclerAdapter;

public class SwipeItemManager {
    public final Set<SwipeLayout> shownLayouts = new HashSet<>();
    private final SwipeRecyclerAdapter<?> adapter;

    public SwipeItemManager(SwipeRecyclerAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public void bind(View itemView, int position) {
        SwipeLayout layout = itemView.findViewById(adapter.getSwipeLayoutId(position));
        // Every bind closes the row; the library's manager keeps each position's open state across
        // rebinds.
        layout.close();
        if (shownLayouts.add(layout)) {
            layout.swipeListeners.add(new SimpleSwipeListener() {
                @Override
                public void onOpen(SwipeLayout opened) {
                    for (SwipeLayout other : shownLayouts) if (other != opened) other.close();
                }
            });
        }
    }

    public void closeAll() {
        for (SwipeLayout layout : shownLayouts) layout.close();
    }
}
