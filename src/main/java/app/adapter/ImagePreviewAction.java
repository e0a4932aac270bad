package app.adapter;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.PreviewSetActivity;

/**
 * Runs after the interstitial and opens PreviewSetActivity for an image with request code 9.
 */
public final class ImagePreviewAction implements AdManager.AdCallback {

    public final MediaGridAdapter owner;
    public final String title;
    public final MediaGridAdapter.MediaViewHolder holder;
    public final String thumbPath;

    public ImagePreviewAction(MediaGridAdapter mediaGridAdapter, String title, MediaGridAdapter.MediaViewHolder holder, String thumbPath) {
        this.owner = mediaGridAdapter;
        this.title = title;
        this.holder = holder;
        this.thumbPath = thumbPath;
    }

    @Override
    public final void onAdFinished() {
        MediaGridAdapter mediaGridAdapter = this.owner;
        String title = this.title;
        RecyclerView.ViewHolder viewHolder = this.holder;
        String thumbPath = this.thumbPath;
        Intent intent = new Intent(mediaGridAdapter.activity, PreviewSetActivity.class);
        intent.putExtra("title", title);
        // The path is read from otherItems when the ad finishes, not at the moment of the tap.
        intent.putExtra("path", mediaGridAdapter.otherItems.get(viewHolder.getAdapterPosition()));
        intent.putExtra("thumb", thumbPath);
        intent.putExtra("ContactNumber", mediaGridAdapter.checkFrom);
        intent.putExtra("ext", ".jpg");
        mediaGridAdapter.activity.startActivityForResult(intent, 9);
    }
}
