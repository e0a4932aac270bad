/*
 * Stateless, shared dialog button handler that closes the dialog on any button, so the INSTANCE
 * singleton can be reused everywhere.
 */
package app.listeners2;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
