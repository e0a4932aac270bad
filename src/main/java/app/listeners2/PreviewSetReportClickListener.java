/*
 * Wires a report control on the preview screen to its activity, keeping only that reference
 * between clicks.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.PreviewSetActivity;

public final class PreviewSetReportClickListener implements View.OnClickListener {
    /**
     * Final, so each click targets the activity the listener was built with, even after that
     * activity finishes.
     */
    public final PreviewSetActivity activity;

    public PreviewSetReportClickListener(PreviewSetActivity activity){
        this.activity = activity;
    }

    /**
     * Only forwards to PreviewSetActivity.onReportClick, where the click behaviour lives.
     */
    @Override
    public void onClick(View view) {
        this.activity.onReportClick(view);
    }
}
