package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.WallpaperActivity;

/**
 * Forwards every click to onBackClicked on the captured activity, passing the clicked view
 * along.
 */
public final /* synthetic */ class WallpaperBackClickListener implements View.OnClickListener {
    public final /* synthetic */ WallpaperActivity activity;

    public /* synthetic */ WallpaperBackClickListener(WallpaperActivity wallpaperActivity) {
        this.activity = wallpaperActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onBackClicked(view);
    }
}
