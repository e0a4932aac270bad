/*
 * Shows one category's videos as a two-column thumbnail grid with native ad slots mixed in. The
 * constructor copies the file names into videoPaths and inserts the marker "ad". getItemViewType
 * maps that marker to type 1 and anything else to type 0, and view creation and binding branch on
 * that type. Thumbnail and video paths are built from rootPath, categoryName and each file name.
 * The row matching the stored "videoThumb" preference, or IOSDefault when none is stored, is
 * marked as current. Row taps go through NetworkCheckClickListener.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.calls.NetworkUtils;
import app.calls.VideoStatusPreferences;
import app.listeners2.NetworkCheckClickListener;
import com.branelia.callscreen.ioscallscreen.R;

import java.util.ArrayList;

/**
 * Video List Adapter
 *
 */

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public String rootPath;
    public View rootView;
    public VideoStatusPreferences prefs;
    public VideoStatusPreferences editPrefs;
    /**
     * The constructor always replaces this initial list, so it only decides the value before
     * construction ends.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();
    public String categoryName;
    public String contactNumber;
    public int itemWidth;
    public int itemHeight;

    public VideoListAdapter(Activity activity, ArrayList<String> arrayList, String rootPath, View rootView, String categoryName, String contact) {
        this.activity = activity;
        videoPaths = new ArrayList<>();
        // With more than four names, "ad" goes before every fourth name except the first. Ten
        // names give n0-n3, ad, n4-n7, ad, n8, n9, which is 12 rows. Four or fewer names get one
        // "ad" at the end, and an empty list yields only an ad row.
        if (arrayList.size() > 4) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (i != 0 && i % 4 == 0) {
                    videoPaths.add("ad");
                }
                videoPaths.add(arrayList.get(i));
            }
        } else {
            videoPaths.addAll(arrayList);
            videoPaths.add("ad");
        }
        this.categoryName = categoryName;
        this.rootPath = rootPath;
        this.rootView = rootView;
        this.contactNumber = contact;
        prefs = new VideoStatusPreferences(activity);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float density = activity.getResources().getDisplayMetrics().density;
        // Half the screen width after 48dp of margins. For example, 1080 px at density 3 gives
        // 468.
        itemWidth = (int) ((displayMetrics.widthPixels - 48 * density) / 2);
        // Keeps a 450:800 width-to-height ratio, so 468 * 800 / 450 = 832.
        itemHeight = itemWidth * 800 / 450;
        editPrefs = new VideoStatusPreferences(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new AdViewHolder(LayoutInflater.from(activity).inflate(R.layout.native_ad, parent, false));
        }
        return new VideoViewHolder(((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.category_video, parent, false));
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Type 0 means a video row, and anything else means an ad row.
        if (getItemViewType(position) == 0) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            try {
                viewHolder.cardView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
                String fileName = videoPaths.get(position);
                // The file name without its last extension, so "Rain drop.jpg" gives "Rain drop".
                // A name without a dot makes substring throw, and the catch below logs it and
                // leaves the row unbound.
                String namePart = fileName.substring(0, fileName.lastIndexOf('.'));
                String videoPath = namePart + ".mp4";
                // Spaces become %20. With rootPath "R" and category "Love", "Rain drop.jpg" gives
                // thumbnail "R/Love/thum/Rain%20drop.jpg" and video "R/Love/Rain%20drop.mp4".
                String thumbPath = rootPath + "/" + categoryName + "/thum/" + fileName.replace(" ", "%20");
                String currentVideo = rootPath + "/" + categoryName + "/" + videoPath.replace(" ", "%20");
                String selectedVideo = prefs.preferences.getString("videoThumb", null);
                // The marker is hidden first so a recycled row does not keep it from a previous
                // video.
                viewHolder.defaultLayout.setVisibility(View.GONE);
                // With a stored thumbnail, only the row with that exact thumbPath is marked. Each
                // bind of that row writes "result" = true and "listData" = thumbPath, committing
                // each write synchronously.
                if (selectedVideo != null) {
                    if (selectedVideo.equals(thumbPath)) {
                        viewHolder.defaultLayout.setVisibility(View.VISIBLE);
                        editPrefs.editor.putBoolean("result", true);
                        editPrefs.editor.commit();
                        editPrefs.editor.putString("listData", thumbPath);
                        editPrefs.editor.commit();
                    }
                } else {
                    // With nothing stored, the IOSDefault entry counts as current.
                    if (namePart.equals("IOSDefault")) {
                        viewHolder.defaultLayout.setVisibility(View.VISIBLE);
                    }
                }

                // The IOSDefault thumbnail comes from the bundled wp_0 drawable instead of being
                // loaded by Glide.
                if (thumbPath.contains("IOSDefault.jpg")) {
                    viewHolder.thumbnailView.setImageResource(R.drawable.wp_0);
                } else {
                    com.bumptech.glide.Glide.with(activity).asDrawable()
                            .load(thumbPath)
                            .apply(NetworkUtils.transparentOptions)
                            .into(viewHolder.thumbnailView);
                }

                // A fresh listener on each bind carries this row's name, video path and thumbnail
                // path.
                viewHolder.videoLayout.setOnClickListener(new NetworkCheckClickListener(this, namePart, currentVideo, thumbPath));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // With no network, the ad container is hidden and no ad load is started. Otherwise a
            // native ad load runs on every bind of the slot.
            if (NetworkUtils.isNetworkConnected(activity)) {
                adViewHolder.adContainer.setVisibility(View.VISIBLE);
                AdManager.getInstance(activity).loadNativeAd(adViewHolder.adContainer, adViewHolder.noSpaceText, AdManager.admobNativeId, AdManager.fbNativeId);
            } else {
                adViewHolder.adContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return videoPaths.size();
    }

    @Override
    public int getItemViewType(int pos) {
        // Only an exact "ad" entry is an ad slot, which also means a real file named "ad" would
        // show as one. The null check keeps a null entry on the video path.
        if (videoPaths.get(pos) != null && videoPaths.get(pos).equals("ad")) return 1;
        else {
            return 0;
        }
    }

    /**
     * An inner, non-static class, so each ad holder keeps a reference to its adapter.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout adContainer;
        public TextView noSpaceText;

        public AdViewHolder(View view) {
            super(view);
            adContainer = view.findViewById(R.id.ad_native);
            noSpaceText = view.findViewById(R.id.txtNoSpace);
        }
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnailView;
        public LinearLayout defaultLayout;
        public LinearLayout videoLayout;
        public CardView cardView;

        public VideoViewHolder(View view) {
            super(view);
            thumbnailView = view.findViewById(R.id.vidImage);
            defaultLayout = view.findViewById(R.id.loutDefault);
            videoLayout = view.findViewById(R.id.relvid);
            cardView = view.findViewById(R.id.card);
        }
    }
}
