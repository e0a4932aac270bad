package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.calls.VideoStatusPreferences;
import com.branelia.callscreen.ioscallscreen.R;

import java.util.ArrayList;

/**
 * CallButton List Adapter
 *
 */
public class CallButtonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final ArrayList<String> paths;
    public VideoStatusPreferences prefs;
    public int itemWidth;
    public int itemHeight;

    @SuppressLint("WrongConstant")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CallButtonViewHolder(((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.callbtn_row, parent, false));
    }

    public CallButtonAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
        prefs = new VideoStatusPreferences(activity);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float density = activity.getResources().getDisplayMetrics().density;
        // Screen width minus 48dp of margins, halved for two columns. For example, a 1080 px wide
        // screen at density 3 gives (1080 - 144) / 2 = 468.
        itemWidth = (int) ((displayMetrics.widthPixels - 48 * density) / 2);
        // Keeps a 507:750 width-to-height ratio. Multiplying before dividing keeps integer
        // precision, so 468 * 750 / 507 = 692.
        itemHeight = itemWidth * 750 / 507;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CallButtonViewHolder viewHolder = (CallButtonViewHolder) holder;
        // Applied on every bind because the inflated row's own layout params are replaced with the
        // computed fixed size.
        viewHolder.parentLayout.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemHeight));
        // The overlay is hidden first so a recycled row that was selected before does not keep
        // showing it.
        viewHolder.selectedLayout.setVisibility(View.GONE);
        String uriPath = "file:///android_asset/" + paths.get(position);
        // The default value is the first path's uri, so with no stored choice position 0 shows as
        // selected. A stored value matches only on exact string equality with the built uri.
        if (prefs.preferences.getString("SelectedCall", "file:///android_asset/" + paths.get(0)).equals(uriPath)) {
            viewHolder.selectedLayout.setVisibility(View.VISIBLE);
        }
        ImageView imageView = viewHolder.thumbView;
        Uri uri = Uri.parse(uriPath);
        // RESOURCE caches the decoded result on disk. The listener returns false, so Glide still
        // puts the bitmap into imageView itself.
        Glide.with(imageView.getContext()).asBitmap().load(uri).listener(new CallThumbListener(this))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public static class CallButtonViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;
        public LinearLayout selectedLayout;
        public RelativeLayout parentLayout;

        public CallButtonViewHolder(View view) {
            super(view);
            thumbView = view.findViewById(R.id.ivcallitem);
            selectedLayout = view.findViewById(R.id.loutSelected);
            parentLayout = view.findViewById(R.id.parentLyt);
        }
    }

    /** Told of a tap on a button style. */
    public interface ButtonThemeListener {
        /**
         * Receives the tapped view and its adapter position.
         */
        void onItemClick(View view, int position);
    }
}
