/*
 * Runs after an interstitial ad finishes and opens PreviewSetActivity for the chosen video. It
 * passes title, path, thumb, a fixed ".mp4" extension and the adapter's contactNumber as extras.
 * The activity is started for a result with request code 9, so that result comes back to
 * adapter.activity under code 9.
 */
package app.adapter;

import android.content.Intent;

import app.ads.AdManager;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.PreviewSetActivity;

import java.util.Objects;

public final class PreviewLauncher implements AdManager.AdCallback {
    public final VideoListAdapter adapter;
    public final String path;
    public final String thumb;
    public final String title;

    public PreviewLauncher(VideoListAdapter adapter, String title, String path, String thumb) {
        this.adapter = adapter;
        this.title = title;
        this.path = path;
        this.thumb = thumb;
    }

    @Override
    public final void onAdFinished() {
        // Throws NullPointerException at once if no adapter was given, before any Intent is built.
        Objects.requireNonNull(adapter);
        Intent intent = new Intent(adapter.activity, PreviewSetActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("path", path);
        intent.putExtra("thumb", thumb);
        intent.putExtra("ext", ".mp4");
        intent.putExtra("ContactNumber", adapter.contactNumber);
        adapter.activity.startActivityForResult(intent, 9);
    }
}
