/*
 * Finishes IndividualPreviewActivity whenever its dialog is dismissed, by any means, so the screen
 * never stays open without the dialog.
 */
package app.listeners2;

import android.content.DialogInterface;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.IndividualPreviewActivity;

public final class IndividualPreviewDismissListener implements DialogInterface.OnDismissListener {
    public final IndividualPreviewActivity activity;

    public IndividualPreviewDismissListener(IndividualPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.finish();
    }
}
