/*
 * Tap handler for a media-grid cell. The first cell opens the system image picker, and any other
 * cell previews its image after an interstitial ad step.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import app.ads.AdManager;
import app.adapter.ImagePreviewAction;
import app.adapter.MediaGridAdapter;

public final class ImagePickListener implements View.OnClickListener {
    public final MediaGridAdapter adapter;
    public final MediaGridAdapter.MediaViewHolder holder;

    public ImagePickListener(MediaGridAdapter adapter, MediaGridAdapter.MediaViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        MediaGridAdapter adapter = this.adapter;
        MediaGridAdapter.MediaViewHolder holder = this.holder;
        Objects.requireNonNull(adapter);
        // Adapter position 0 is the picker tile, and the chosen image comes back to the activity
        // with request code 40.
        if (holder.getAdapterPosition() == 0) {
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("image/*");
            adapter.activity.startActivityForResult(intent, 40);
            return;
        }
        String path = adapter.items.get(holder.getAdapterPosition());
        // 47 and 46 are the character codes of '/' and '.'. Example: "/x/y/cat.jpg" gives fileName
        // "cat.jpg" and baseName "cat". A name with no dot makes substring throw.
        String fileName = path.substring(path.lastIndexOf(47) + 1);
        String baseName = fileName.substring(0, fileName.lastIndexOf(46));
        AdManager.getInstance(adapter.activity).showInterstitial(new ImagePreviewAction(adapter, baseName, holder, path), AdManager.mainClickCountAd, AdManager.admobInterstitialId, AdManager.fbInterstitialId);
    }
}
