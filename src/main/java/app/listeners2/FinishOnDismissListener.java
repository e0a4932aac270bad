/*
 * Finishes the preview activity whenever its dialog is dismissed, whether by a button, a back
 * press or a cancel, since each of these ends in onDismiss.
 */
package app.listeners2;

import android.content.DialogInterface;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.PreviewSetActivity;

public final class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    public final PreviewSetActivity activity;

    public FinishOnDismissListener(PreviewSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
