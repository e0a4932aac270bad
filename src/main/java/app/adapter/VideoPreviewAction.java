/*
 * Runs after the interstitial step for a tapped trend video and starts PreviewSetActivity with
 * request code 9. It passes the title, the thumbnail URL, the adapter's contact number and the
 * extension ".mp4". It also passes a video path built like the thumbnail URL but without the
 * "/thum/" segment.
 */
package app.adapter;

import android.content.Intent;

import app.ads.AdManager;
import app.ui.events.PathUtils;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.PreviewSetActivity;

public final class VideoPreviewAction implements AdManager.AdCallback {

    public final TrendVideoAdapter adapter;
    public final String title;
    public final String folder;
    public final String fileName;
    public final String thumb;


    public VideoPreviewAction(TrendVideoAdapter adapter, String title, String folder, String fileName, String thumb) {
        this.adapter = adapter;
        this.title = title;
        this.folder = folder;
        this.fileName = fileName;
        this.thumb = thumb;

    }

    @Override
    public final void onAdFinished() {
        Intent intent = new Intent(adapter.activity, PreviewSetActivity.class);
        intent.putExtra("title", title);
        StringBuilder builder = new StringBuilder();
        // buildPath fills the builder from the adapter's basePath, "/", the folder and "/". The
        // file name is then appended with spaces as %20, so the path sits in the folder itself
        // rather than in its "/thum/" subfolder.
        PathUtils.buildPath(builder, adapter.basePath, "/", folder, "/");
        builder.append(fileName.replace(" ", "%20"));
        intent.putExtra("path", builder.toString());
        intent.putExtra("thumb", thumb);
        intent.putExtra("ContactNumber", adapter.contactNumber);
        intent.putExtra("ext", ".mp4");
        adapter.activity.startActivityForResult(intent, 9);
    }
}
