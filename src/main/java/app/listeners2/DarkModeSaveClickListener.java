/*
 * Adapts DarkModeActivity.onSaveClicked to View.OnClickListener. The activity is fixed when the
 * listener is built, and each click calls the handler once with the clicked view.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.DarkModeActivity;

/**
 * Click listener that forwards the clicked view to DarkModeActivity.onSaveClicked.
 */
public final class DarkModeSaveClickListener implements View.OnClickListener {
    public final DarkModeActivity activity;

    public DarkModeSaveClickListener(DarkModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only the handler call runs here.
        this.activity.onSaveClicked(view);
    }
}
