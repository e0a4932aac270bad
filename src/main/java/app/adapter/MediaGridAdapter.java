/*
 * Shows a grid of media strings that Glide loads, mixed with native ad rows marked by the string
 * "ad". The constructor builds the display list (and otherItems from the backup list) with those
 * markers, getItemViewType turns a marker into type 1, and onCreateViewHolder and onBindViewHolder
 * branch on that type. Media rows compare themselves with the "videoThumb" value in
 * VideoStatusPreferences to show a selected mark. Position 0 is always drawn as a gallery tile.
 * Taps are handed to ImagePickListener.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.branelia.callscreen.ioscallscreen.R;

import java.util.ArrayList;

import app.ads.AdManager;
import app.calls.NetworkUtils;
import app.calls.VideoStatusPreferences;
import app.listeners2.ImagePickListener;

public class MediaGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    /**
     * Display list with "ad" markers already inserted; every adapter method indexes into it.
     */
    public ArrayList<String> items;
    public VideoStatusPreferences prefs;
    public String checkFrom;
    /**
     * Built from backupItems by the same marker rule as items.
     */
    public ArrayList<String> otherItems;

    public MediaGridAdapter(Activity context, ArrayList<String> items, ArrayList<String> backupItems, String checkFrom) {
        this.activity = context;
        this.prefs = new VideoStatusPreferences(context);
        this.checkFrom = checkFrom;
        this.items = new ArrayList<>();
        this.otherItems = new ArrayList<>();
        // An "ad" placeholder is inserted after every fourth item, or once at the end of short lists
        if (items.size() > 4) {
            // Example: 10 items get a marker before source indices 4 and 8, giving 12 entries.
            // With exactly 8 items there is one marker before index 4 and none at the end, so 9
            // entries. Four or fewer items, even none, get a single trailing marker.
            for (int i = 0; i < items.size(); i++) {
                if (i != 0 && i % 4 == 0) {
                    this.items.add("ad");
                }
                this.items.add(items.get(i));
            }
        } else {
            this.items.addAll(items);
            this.items.add("ad");
        }
        if (backupItems.size() > 4) {
            for (int i = 0; i < backupItems.size(); i++) {
                if (i != 0 && i % 4 == 0) {
                    this.otherItems.add("ad");
                }
                this.otherItems.add(backupItems.get(i));
            }
        } else {
            this.otherItems.addAll(backupItems);
            this.otherItems.add("ad");
        }
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // A real item whose text is exactly "ad" also becomes an ad row; a null item counts as
        // media.
        return (this.items.get(i) == null || !this.items.get(i).equals("ad")) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 1 inflates native_ad, any other type image_rv.
        return i == 1 ? new AdViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.native_ad, viewGroup, false)) : new MediaViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.image_rv, viewGroup, false));
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout adContainer;
        public TextView noSpaceText;

        public AdViewHolder(View view) {
            super(view);
            this.adContainer = view.findViewById(R.id.ad_native);
            this.noSpaceText = view.findViewById(R.id.txtNoSpace);
        }
    }

    public static class MediaViewHolder extends RecyclerView.ViewHolder {
        public final AspectRatioFrameLayout aspectRatioLayout;
        public final CardView imageCard;
        public final ImageView imageView;
        public final LinearLayout defaultLayout;

        public MediaViewHolder(View view) {
            super(view);
            this.aspectRatioLayout = view.findViewById(R.id.rootLayout);
            this.imageCard = view.findViewById(R.id.loutImageView);
            this.imageView = view.findViewById(R.id.imageView);
            this.defaultLayout = view.findViewById(R.id.loutDefault);
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
            // 0.5625 is 9 divided by 16, so each tile is nine wide to sixteen tall.
            mediaViewHolder.aspectRatioLayout.setAspectRatio(0.5625f);
            String item = this.items.get(position);
            // Holders are recycled, so the selected mark is hidden first and only a matching
            // branch below shows it again.
            mediaViewHolder.defaultLayout.setVisibility(View.GONE);

            // Read on every bind, so a changed preference shows up once rows are rebound.
            String thumb = this.prefs.preferences.getString("videoThumb", null);
            // Position 0 never loads its own string; it is the gallery tile whatever it holds.
            if (position != 0) {
                ImageView view = mediaViewHolder.imageView;
                Glide.with(view.getContext()).asDrawable().load(item).apply(NetworkUtils.transparentOptions).thumbnail(0.01f).centerCrop().error(R.drawable.background_set_all).into(view);
                // Binding the matching row also writes "result" and "listData" with commit(), a
                // synchronous write, each time it is bound.
                if (thumb != null && thumb.equals(item)) {
                    mediaViewHolder.defaultLayout.setVisibility(View.VISIBLE);
                    this.prefs.editor.putBoolean("result", true).commit();
                    this.prefs.editor.putString("listData", "nothing").commit();
                }
            } else if (thumb != null) {
                mediaViewHolder.imageView.setBackgroundColor(Color.YELLOW);
                mediaViewHolder.imageView.setImageResource(R.drawable.ic_gallary);
                // The gallery tile is marked selected when the saved thumb contains "fromGallery".
                if (thumb.contains("fromGallery")) {
                    mediaViewHolder.defaultLayout.setVisibility(View.VISIBLE);
                }
            } else {
                mediaViewHolder.imageView.setImageResource(R.drawable.ic_gallary);
                mediaViewHolder.imageView.setBackgroundColor(Color.YELLOW);
            }
            // The listener gets the adapter and the holder, not a fixed position.
            mediaViewHolder.imageCard.setOnClickListener(new ImagePickListener(this, mediaViewHolder));
        } else {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // Connectivity is checked on each bind. The container is made visible again because a
            // recycled holder may have been hidden while offline.
            if (NetworkUtils.isNetworkConnected(this.activity)) {
                adViewHolder.adContainer.setVisibility(View.VISIBLE);
                AdManager.getInstance(this.activity).loadNativeAd(adViewHolder.adContainer, adViewHolder.noSpaceText, AdManager.admobNativeId, AdManager.fbNativeId);
                return;
            }
            adViewHolder.adContainer.setVisibility(View.GONE);
        }
    }
}
