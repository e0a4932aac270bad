/*
 * Lays out a two-column grid of video thumbnails, where row i pairs fileNames[i] with
 * folderNames[i] under basePath. Each bind builds a thumbnail URL from the base path, the folder,
 * "/thum/" and the encoded file name, and loads it with Glide. It also compares that URL with the
 * "videoThumb" preference and shows defaultLayout on the chosen video. A tap goes through
 * ConnectivityCheckClickListener, which gets the base name, the folder, an .mp4 title and the
 * thumbnail URL. VideoPreviewAction later reads basePath, activity and contactNumber back from
 * this adapter.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.calls.NetworkUtils;
import app.calls.VideoStatusPreferences;
import app.listeners2.ConnectivityCheckClickListener;
import app.ui.events.PathUtils;

import com.branelia.callscreen.ioscallscreen.R;

import java.util.ArrayList;

public class TrendVideoAdapter extends RecyclerView.Adapter {
    /**
     * Card width in pixels, which is half of the screen width left after three 16dp gaps.
     */
    public int itemWidth;
    public int itemHeight;
    public String basePath;
    public Activity activity;
    /**
     * Parallel to fileNames: entry i is the folder of file i, so it needs at least as many entries
     * as fileNames.
     */
    public ArrayList<String> folderNames = new ArrayList<>();
    public ArrayList<String> fileNames = new ArrayList<>();
    public View rootView;
    public String contactNumber;
    public VideoStatusPreferences prefs;
    public VideoStatusPreferences prefsWriter;

    public static class TrendVideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;
        public CardView cardView;
        public LinearLayout defaultLayout;
        public LinearLayout videoLayout;

        public TrendVideoViewHolder(View view) {
            super(view);
            thumbView = view.findViewById(R.id.vidImage);
            defaultLayout = view.findViewById(R.id.loutDefault);
            videoLayout = view.findViewById(R.id.relvid);
            cardView = view.findViewById(R.id.card);
        }
    }

    public TrendVideoAdapter(Activity activity, ArrayList<String> fileNames, ArrayList<String> folderNames, String basePath, View rootView, String contactNumber) {
        this.activity = activity;
        this.fileNames = fileNames;
        this.folderNames = folderNames;
        this.basePath = basePath;
        this.rootView = rootView;
        this.contactNumber = contactNumber;
        this.prefs = new VideoStatusPreferences(activity);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float density = activity.getResources().getDisplayMetrics().density;
        // Example: a 1080px-wide screen at density 3 gives (1080 − 144) / 2 = 468px wide and 468 ×
        // 800 / 450 = 832px high, a 450:800 portrait ratio.
        this.itemWidth = (int) ((((float) displayMetrics.widthPixels) - ((density * 16.0f) * 3.0f)) / 2.0f);
        this.itemHeight = (this.itemWidth * 800) / 450;
        this.prefsWriter = new VideoStatusPreferences(activity);
    }

    @Override
    public int getItemCount() {
        return this.fileNames.size();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        TrendVideoViewHolder viewHolder = (TrendVideoViewHolder) holder;
        viewHolder.cardView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
        String trendFolder = folderNames.get(i);
        String fileName = fileNames.get(i);
        // The file name must contain a dot, or lastIndexOf returns -1 and substring throws.
        // Example: "Blue Sky.jpg" gives the base name "Blue Sky" and the title "Blue Sky.mp4".
        String baseName = fileName.substring(0, fileName.lastIndexOf('.'));
        final String trendTitle = baseName + ".mp4";
        StringBuilder builder = new StringBuilder();
        PathUtils.buildPath(builder, basePath, "/", trendFolder, "/thum/");
        builder.append(fileName.replace(" ", "%20"));
        final String trendUrl = builder.toString();
        String contactThumb = prefs.preferences.getString("videoThumb", null);
        // Hidden first because a recycled holder may still show the marker from another row.
        viewHolder.defaultLayout.setVisibility(View.GONE);
        // With a stored choice, only the row whose thumbnail URL matches it is marked, and binding
        // that row writes result=true and listData=that URL through prefsWriter, committing after
        // each write. With no stored choice, the row whose base name is IOSDefault is marked.
        if (contactThumb != null) {
            if (contactThumb.equals(trendUrl)) {
                viewHolder.defaultLayout.setVisibility(View.VISIBLE);
                prefsWriter.editor.putBoolean("result", true);
                prefsWriter.editor.commit();
                prefsWriter.editor.putString("listData", trendUrl);
                prefsWriter.editor.commit();
            }
        } else {
            if (baseName.equals("IOSDefault")) {
                viewHolder.defaultLayout.setVisibility(View.VISIBLE);
            }
        }
        // The IOSDefault thumbnail comes from the bundled wp_0 drawable instead of the network.
        if (trendUrl.contains("IOSDefault.jpg")) {
            viewHolder.thumbView.setImageResource(R.drawable.wp_0);
        } else {
            com.bumptech.glide.Glide.with(activity).asDrawable().load(trendUrl).apply(NetworkUtils.transparentOptions).into(viewHolder.thumbView);
        }
        viewHolder.videoLayout.setOnClickListener(new ConnectivityCheckClickListener(this, baseName, trendFolder, trendTitle, trendUrl));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TrendVideoViewHolder(((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.svideo_row_trend, viewGroup, false));
    }
}
