/*
 * Shared stateless button handler that cancels its dialog, which also triggers any cancel listener
 * set on that dialog.
 */
package app.listeners2;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener instance = new CancelDialogListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
