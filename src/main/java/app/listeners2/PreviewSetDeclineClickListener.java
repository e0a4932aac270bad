/*
 * Click handler that forwards decline clicks to the static
 * PreviewSetActivity.onDeclinePreviewClick.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.PreviewSetActivity;

public final class PreviewSetDeclineClickListener implements View.OnClickListener {

    // Shared instance; the listener holds no state
    public static final PreviewSetDeclineClickListener instance = new PreviewSetDeclineClickListener();

    @Override
    public void onClick(View view) {
        // The view is passed through unchanged, and no activity instance is held.
        PreviewSetActivity.onDeclinePreviewClick(view);
    }
}
