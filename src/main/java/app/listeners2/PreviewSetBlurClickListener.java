package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.PreviewSetActivity;

/**
 * Forwards clicks to the activity's blur toggle, passing the view unchanged.
 */
public final class PreviewSetBlurClickListener implements View.OnClickListener {

    public final PreviewSetActivity activity;

    public PreviewSetBlurClickListener(PreviewSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBlurClick(view);
    }
}
