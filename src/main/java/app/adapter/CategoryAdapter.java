/*
 * Binds a list of key/value category entries to clickable cards, each showing the category name
 * and a thumbnail. The thumbnail URL is filled in by PathUtils.buildPath from the folder path, the
 * category name and a "/thum/" segment, then the entry key is appended with spaces encoded as %20,
 * and Glide loads it. The first row is the exception and shows a bundled drawable. Tapping a card
 * asks AdManager to show an interstitial and hands it a CategoryClickAction, which reads this
 * adapter's activity and contactNumber once the ad step finishes.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.calls.NetworkUtils;
import app.data.KeyValue;
import app.ui.events.PathUtils;

import com.branelia.callscreen.ioscallscreen.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed on to the next screen as "ContactNumber". The literal value "checkNum" keeps this
     * activity open after a category is chosen (see CategoryClickAction).
     */
    public String contactNumber;

    public final Activity activity;
    public String folderPath;

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView thumbView;
        public LinearLayout rootLayout;

        public CategoryViewHolder(View view) {
            super(view);
            this.textView = view.findViewById(R.id.tvVideoCat);
            this.rootLayout = view.findViewById(R.id.rLoutMain);
            this.thumbView = view.findViewById(R.id.imgCategory);
        }
    }

    /**
     * Each entry's value is the displayed category name and its key is the thumbnail file name.
     */
    public ArrayList<KeyValue> items = new ArrayList<>();

    public CategoryAdapter(Activity activity, ArrayList<KeyValue> categories, String folderPath, String contactNumber) {
        this.activity = activity;
        this.items = categories;
        this.contactNumber = contactNumber;
        this.folderPath = folderPath;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The click listener is set again on every bind because holders are recycled. It captures this
     * row's category name, not its position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        final String categoryName = this.items.get(i).value;
        holder.textView.setText(categoryName);
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(activity).showInterstitial(new CategoryClickAction(CategoryAdapter.this, categoryName), AdManager.mainClickCountAd, AdManager.admobInterstitialId, AdManager.fbInterstitialId);
            }
        });
        String thumbName = this.items.get(i).key;
        StringBuilder builder = new StringBuilder();
        PathUtils.buildPath(builder, folderPath, "/", categoryName, "/thum/");
        // Example: a key of "Blue Sky.jpg" ends the thumbnail URL as "Blue%20Sky.jpg".
        builder.append(thumbName.replace(" ", "%20"));
        String url = builder.toString();
        // Position 0 never loads over the network and always shows the bundled wp_0 image.
        if (i == 0) {
            holder.thumbView.setImageResource(R.drawable.wp_0);
        } else {
            com.bumptech.glide.Glide.with(activity).load(url).apply(NetworkUtils.transparentOptions).into(holder.thumbView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cat_top_item, null));
    }
}
