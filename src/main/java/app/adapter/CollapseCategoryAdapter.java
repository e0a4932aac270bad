/*
 * Shows a plain list of category names as clickable rows with no thumbnails. Tapping a row asks
 * AdManager to run its interstitial step and then hand control to a CategoryOpener built from this
 * adapter and the row's name. The adapter holds only the activity, the contact number and the list
 * of names it was given.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ui.events.CategoryOpener;

import com.branelia.callscreen.ioscallscreen.R;

import java.util.ArrayList;

public class CollapseCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class CollapseCategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public LinearLayout rootLayout;

        public CollapseCategoryViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.tvVideoCat);
            this.rootLayout = view.findViewById(R.id.loutMain);
        }
    }

    public String contactNumber;
    public final Activity activity;
    /**
     * The constructor replaces this empty list with the caller's list by plain assignment, so
     * later changes to that list show up after a notify call.
     */
    public ArrayList<String> names = new ArrayList<>();

    public CollapseCategoryAdapter(Activity activity, ArrayList<String> collapseCategories, String contactNumber) {
        this.activity = activity;
        this.names = collapseCategories;
        this.contactNumber = contactNumber;
    }

    @Override
    public int getItemCount() {
        return this.names.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Any exception while binding, such as a holder of another type failing the cast, is
        // swallowed. The row then keeps whatever text and listener it had before.
        try {
            CollapseCategoryViewHolder viewHolder = (CollapseCategoryViewHolder) holder;
            final String categoryName = this.names.get(i);
            viewHolder.titleView.setText(categoryName);
            viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdManager.getInstance(activity).showInterstitial(new CategoryOpener(CollapseCategoryAdapter.this, categoryName), AdManager.mainClickCountAd, AdManager.admobInterstitialId, AdManager.fbInterstitialId);
                }
            });
        } catch (Exception ignored) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Rows are inflated without a parent, so the layout_ attributes on the root of
        // collapse_cat_items are not applied.
        return new CollapseCategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.collapse_cat_items, null));
    }
}
