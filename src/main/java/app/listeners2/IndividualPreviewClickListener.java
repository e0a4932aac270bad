package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.IndividualPreviewActivity;

/**
 * Forwards clicks to the individual preview screen's click handler.
 */
public final class IndividualPreviewClickListener implements View.OnClickListener {
    public final IndividualPreviewActivity activity;

    public IndividualPreviewClickListener(IndividualPreviewActivity individualPreviewActivity) {
        this.activity = individualPreviewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clicked view is passed on unchanged.
        this.activity.onBackClick(view);
    }
}
