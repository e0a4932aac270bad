/*
 * Deletes one grouped row of the recent-calls list when its delete button is clicked. Every
 * call-log entry in the group is removed from the system call log. The row then leaves the
 * adapter's items, the RecyclerView is told of the removal, and all swipe layouts are closed.
 */
package app.listeners2;

import android.provider.CallLog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RecentCallsAdapter;
import app.data.CallLogEntry;
import com.daimajia.swipe.SwipeLayout;
import swipe.SwipeItemManager;

import java.util.ArrayList;
import java.util.Objects;

public final class CallLogDeleteListener implements View.OnClickListener {

    public final RecentCallsAdapter adapter;
    public final RecentCallsAdapter.RecentCallViewHolder holder;

    public CallLogDeleteListener(RecentCallsAdapter adapter, RecentCallsAdapter.RecentCallViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        RecentCallsAdapter adapter = this.adapter;
        RecentCallsAdapter.RecentCallViewHolder holder = this.holder;
        // A null adapter throws here, before anything is deleted.
        Objects.requireNonNull(adapter);
        int position = holder.getPosition();
        // A holder no longer bound to a row reports NO_POSITION, and the click then does nothing.
        if (position != RecyclerView.NO_POSITION) {
            SwipeItemManager itemManager = adapter.itemManager;
            SwipeLayout layout = holder.swipeLayout;
            // The row's swipe layout is taken out of the manager's shown set before the row itself
            // goes away.
            itemManager.shownLayouts.remove(layout);
            ArrayList<CallLogEntry> calls = adapter.items.get(position).items;
            for (int i = 0; i < calls.size(); i++) {
                String id = calls.get(i).id;
                // Each grouped call's id field holds its call-log _id.
                adapter.activity.getContentResolver().delete(CallLog.Calls.CONTENT_URI, "_id = ? ", new String[]{String.valueOf(id)});
            }
            // Removing by position and notifying that same position keeps the adapter's list and
            // the RecyclerView in step.
            adapter.items.remove(position);
            adapter.notifyItemRemoved(position);
            adapter.itemManager.closeAll();
        }
    }
}
