/*
 * Binds one IndividualPreviewActivity when the listener is built. Each click calls its
 * onRemoveThemeClick with the clicked view, and the listener itself keeps no other state.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.IndividualPreviewActivity;

/**
 * Forwards clicks to the activity's remove-theme handler, passing the view unchanged.
 */
public final class IndividualPreviewRemoveThemeClickListener implements View.OnClickListener {

    public final IndividualPreviewActivity activity;

    public IndividualPreviewRemoveThemeClickListener(IndividualPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onRemoveThemeClick(view);
    }
}
