/*
 * Wraps another adapter and shows section header rows among its items in a GridLayoutManager list.
 * Headers live in a SparseArray keyed by display position: header rows get view type 0, and the
 * wrapped adapter's types are shifted up by one. toWrappedPosition subtracts the headers that come
 * before a position before calls are passed on. An observer on the wrapped adapter updates
 * hasItems and forwards its change notices. A header tap runs an interstitial whose callback,
 * CategoryClickListener, reads the header's title and contactNumber.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branelia.callscreen.ioscallscreen.R;

import app.ads.AdManager;

public class SectionHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int layoutRes;
    public int titleViewId;
    /**
     * Keyed by display position; toWrappedPosition instead reads each value's position field, so
     * key and field must hold the same number.
     */
    public SparseArray<SectionHeader> headers = new SparseArray<>();
    public RecyclerView.Adapter wrappedAdapter;
    public final Activity activity;
    public RecyclerView recyclerView;
    public String contactNumber;
    /**
     * Starts true and is reset from the wrapped count on every observer callback; when false, no
     * row shows, headers included.
     */
    public boolean hasItems = true;

    public static class SectionHeader {
        /**
         * The constructor sets only index and title; position stays 0 until assigned.
         */
        public int position, index;
        public CharSequence title;

        public SectionHeader(int index, CharSequence title) {
            this.index = index;
            this.title = title;
        }
    }

    public static class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public RelativeLayout container;

        public SectionHeaderViewHolder(View view, int resId) {
            super(view);
            this.titleText = view.findViewById(resId);
            this.container = view.findViewById(R.id.parentLyt);
        }
    }

    @SuppressLint("WrongConstant")
    public SectionHeaderAdapter(Activity context, int layoutId, int headerResId, RecyclerView recyclerView, RecyclerView.Adapter adapter, String contactNumber) {
        this.layoutRes = layoutId;
        // titleViewId stores headerResId, which onCreateViewHolder uses as the view id of the title.
        this.titleViewId = headerResId;
        this.wrappedAdapter = adapter;
        this.activity = context;
        this.recyclerView = recyclerView;
        this.contactNumber = contactNumber;
        // Keeps this adapter's state in step with the wrapped adapter
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                SectionHeaderAdapter.this.hasItems = SectionHeaderAdapter.this.wrappedAdapter.getItemCount() > 0;
                SectionHeaderAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int i, int itemCount) {
                SectionHeaderAdapter.this.hasItems = SectionHeaderAdapter.this.wrappedAdapter.getItemCount() > 0;
                SectionHeaderAdapter.this.notifyItemRangeChanged(i, itemCount);
            }

            @Override
            public void onItemRangeInserted(int i, int itemCount) {
                SectionHeaderAdapter.this.hasItems = SectionHeaderAdapter.this.wrappedAdapter.getItemCount() > 0;
                SectionHeaderAdapter.this.notifyItemRangeInserted(i, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int i, int itemCount) {
                SectionHeaderAdapter.this.hasItems = SectionHeaderAdapter.this.wrappedAdapter.getItemCount() > 0;
                SectionHeaderAdapter.this.notifyItemRangeRemoved(i, itemCount);
            }
        };
        adapter.registerAdapterDataObserver(observer);
        // The RecyclerView must already have a GridLayoutManager set, since it is cast here.
        final GridLayoutManager layoutManager = (GridLayoutManager) this.recyclerView.getLayoutManager();
        // Headers span the full row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Example: with span count 3, a header fills all 3 columns and every other row
                // takes 1.
                return SectionHeaderAdapter.this.isHeader(i) ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    public boolean isHeader(int i) {
        return this.headers.get(i) != null;
    }


    @Override
    public int getItemCount() {
        // Example: 10 wrapped items and 2 headers give 12 rows; with hasItems false the count is
        // 0.
        return this.hasItems ? this.wrappedAdapter.getItemCount() + this.headers.size() : 0;
    }

    @Override
    public long getItemId(int i) {
        if (isHeader(i)) {
            // The first header gets Integer.MAX_VALUE, the second one less, so header ids stay
            // apart from wrapped ids unless those reach that range.
            return (long) (Integer.MAX_VALUE - this.headers.indexOfKey(i));
        }
        return this.wrappedAdapter.getItemId(toWrappedPosition(i));
    }

    @Override
    public int getItemViewType(int i) {
        if (isHeader(i)) {
            return 0;
        }
        // Example: wrapped type 0 becomes 1; onCreateViewHolder subtracts the 1 again.
        return this.wrappedAdapter.getItemViewType(toWrappedPosition(i)) + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int i) {
        if (isHeader(i)) {
            ((SectionHeaderViewHolder) viewHolder).titleText.setText(this.headers.get(i).title);
            ((SectionHeaderViewHolder) viewHolder).container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // i is the position captured when the row was bound; CategoryClickListener
                    // reads headers.get(i).title with it after the interstitial flow ends.
                    AdManager.getInstance(activity).showInterstitial(new CategoryClickListener(SectionHeaderAdapter.this, i), AdManager.mainClickCountAd, AdManager.admobInterstitialId, AdManager.fbInterstitialId);
                }
            });
            return;
        }
        // Wrapped holders are bound at the translated position, so the wrapped adapter never sees
        // header positions.
        this.wrappedAdapter.onBindViewHolder(viewHolder, toWrappedPosition(i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 0) {
            return new SectionHeaderViewHolder(LayoutInflater.from(this.activity).inflate(this.layoutRes, viewGroup, false), this.titleViewId);
        }
        // Passes the original wrapped type back by undoing the +1 shift.
        return this.wrappedAdapter.onCreateViewHolder(viewGroup, i - 1);
    }

    /**
     * Example: headers at positions 0 and 4 map 2 to 1 and 5 to 3. A header position maps to -1.
     */
    public int toWrappedPosition(int i) {
        if (isHeader(i)) {
            return -1;
        }
        int offset = 0;
        // The loop stops at the first header past i, so it relies on SparseArray's ascending key
        // order matching the position fields.
        for (int headerIndex = 0; headerIndex < this.headers.size() && this.headers.valueAt(headerIndex).position <= i; headerIndex++) {
            offset--;
        }
        return i + offset;
    }
}
