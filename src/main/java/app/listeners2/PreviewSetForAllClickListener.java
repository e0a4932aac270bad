/*
 * Forwards a click to PreviewSetActivity.onSetForAllClick with the clicked view; applying the
 * choice to all is handled by the activity.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.PreviewSetActivity;

public final class PreviewSetForAllClickListener implements View.OnClickListener {
    public final PreviewSetActivity activity;

    public PreviewSetForAllClickListener(PreviewSetActivity previewSetActivity) {
        this.activity = previewSetActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onSetForAllClick(view);
    }
}
