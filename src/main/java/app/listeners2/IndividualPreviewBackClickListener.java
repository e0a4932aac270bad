/*
 * Forwards a click to IndividualPreviewActivity.onBackClick with the clicked view; the back
 * behaviour itself is handled by the activity.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.IndividualPreviewActivity;

public final class IndividualPreviewBackClickListener implements View.OnClickListener {
    public final IndividualPreviewActivity activity;

    public IndividualPreviewBackClickListener(IndividualPreviewActivity individualPreviewActivity) {
        this.activity = individualPreviewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
