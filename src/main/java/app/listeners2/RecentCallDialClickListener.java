/*
 * Places a call to the number of the recent-call row that was clicked, using the adapter's
 * activity and its items list.
 */
package app.listeners2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RecentCallsAdapter;
import app.calls4.CallUtils;

public final class RecentCallDialClickListener implements View.OnClickListener {
    public final RecentCallsAdapter adapter;
    public final RecentCallsAdapter.RecentCallViewHolder holder;

    public RecentCallDialClickListener(RecentCallsAdapter recentCallsAdapter, RecentCallsAdapter.RecentCallViewHolder recentCallViewHolder) {
        this.adapter = recentCallsAdapter;
        this.holder = recentCallViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecentCallsAdapter adapter = this.adapter;
        // The position is read at click time; a row that is being removed or not yet laid out
        // reports NO_POSITION and the click is ignored.
        int position = this.holder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION
        if (position != RecyclerView.NO_POSITION) {
            // Surrounding spaces are trimmed, so a stored " 5551234 " is dialled as "5551234".
            CallUtils.callNumber(adapter.activity, adapter.items.get(position).number.trim());
        }
    }
}
