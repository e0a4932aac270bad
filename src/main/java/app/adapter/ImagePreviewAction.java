/*
 * Runs after the interstitial step for a tapped image in a MediaGridAdapter grid. It starts
 * PreviewSetActivity with request code 9, passing the title, the image path, the thumbnail path,
 * the adapter's checkFrom value as "ContactNumber" and the extension ".jpg".
 */
package app.adapter;

import android.content.Intent;

import app.ads.AdManager;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.PreviewSetActivity;

public final class ImagePreviewAction implements AdManager.AdCallback {

    public final MediaGridAdapter adapter;
    public final String title;
    public final MediaGridAdapter.MediaViewHolder holder;
    public final String thumbPath;

    public ImagePreviewAction(MediaGridAdapter adapter, String title, MediaGridAdapter.MediaViewHolder holder, String thumbPath) {
        this.adapter = adapter;
        this.title = title;
        this.holder = holder;
        this.thumbPath = thumbPath;
    }

    @Override
    public final void onAdFinished() {
        Intent intent = new Intent(adapter.activity, PreviewSetActivity.class);
        intent.putExtra("title", title);
        // The path is read from otherItems at the holder's adapter position as of when the ad step
        // finishes, not when the tap happened.
        intent.putExtra("path", adapter.otherItems.get(holder.getAdapterPosition()));
        intent.putExtra("thumb", thumbPath);
        intent.putExtra("ContactNumber", adapter.checkFrom);
        intent.putExtra("ext", ".jpg");
        adapter.activity.startActivityForResult(intent, 9);
    }
}
