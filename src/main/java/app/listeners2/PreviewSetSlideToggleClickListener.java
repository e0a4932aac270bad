/*
 * Ties a slide-toggle control on the preview screen to its activity, and the listener stores
 * nothing besides that reference.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.PreviewSetActivity;

/**
 * Click listener that forwards the clicked view to PreviewSetActivity.onSlideToggleClick.
 */
public final class PreviewSetSlideToggleClickListener implements View.OnClickListener {
    /**
     * Set once by the constructor and read on every click, with no null check.
     */
    public final PreviewSetActivity activity;

    public PreviewSetSlideToggleClickListener(PreviewSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onSlideToggleClick(view);
    }
}
