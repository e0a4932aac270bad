/*
 * Closes whichever dialog it is attached to, whatever button is pressed, because the index
 * argument is never read and the class has no fields, so one shared instance serves every dialog.
 */
package app.listeners2;

import android.content.DialogInterface;

/**
 * Shared instance; any button only dismisses the dialog.
 */
public final class QuickResponseDismissListener implements DialogInterface.OnClickListener {
    public static final QuickResponseDismissListener INSTANCE = new QuickResponseDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
