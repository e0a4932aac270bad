/*
 * Dialog button listener that cancels the dialog whichever button is pressed.
 */
package app.listeners2;

import android.content.DialogInterface;

public final class ConfirmDialogCancelListener implements DialogInterface.OnClickListener {

    /**
     * Stateless, so one shared instance serves every dialog.
     */
    public static final ConfirmDialogCancelListener INSTANCE = new ConfirmDialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // cancel() rather than dismiss(), so the dialog's cancel listener also runs.
        dialog.cancel();
    }
}
