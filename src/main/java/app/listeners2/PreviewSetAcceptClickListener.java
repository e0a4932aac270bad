package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.PreviewSetActivity;

/**
 * A stateless singleton that forwards to the static onAcceptPreviewClick, so no activity instance is
 * held.
 */
public final class PreviewSetAcceptClickListener implements View.OnClickListener {

    public static final PreviewSetAcceptClickListener INSTANCE = new PreviewSetAcceptClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PreviewSetActivity.onAcceptPreviewClick(view);
    }
}
