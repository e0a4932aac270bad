/*
 * Ad callback whose onAdFinished starts WallpaperActivity. It reaches the activity through the
 * host held by the WallpaperEntryClickListener that created it.
 */
package app.callscreen;

import android.content.Intent;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.WallpaperActivity;

import app.ads.AdManager;

/** Shows wallpaper screen after ad finishes. */
public final class WallpaperAction implements AdManager.AdCallback {
    public final WallpaperEntryClickListener parent;
    public WallpaperAction(WallpaperEntryClickListener parent){
        this.parent = parent;
    }

    @Override public final void onAdFinished() {
        parent.host.activity.startActivity(new Intent(parent.host.activity, WallpaperActivity.class));
    }
}
