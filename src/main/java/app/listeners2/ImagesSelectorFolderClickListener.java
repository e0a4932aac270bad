package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery.ImagesSelectorActivity;

/**
 * Forwards every click to onFolderButtonClick on the captured activity, passing the clicked view
 * along unchanged.
 */
public final /* synthetic */ class ImagesSelectorFolderClickListener implements View.OnClickListener {
    public final /* synthetic */ ImagesSelectorActivity activity;

    public /* synthetic */ ImagesSelectorFolderClickListener(ImagesSelectorActivity imagesSelectorActivity) {
        this.activity = imagesSelectorActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onFolderButtonClick(view);
    }
}
