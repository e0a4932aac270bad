/*
 * Lets a View click listener serve as a dialog button: the dialog is cancelled first, then the
 * wrapped listener runs with a null view.
 */
package app.listeners2;

import android.content.DialogInterface;
import android.view.View;

public final class DialogCancelClickListener implements DialogInterface.OnClickListener {
    public final View.OnClickListener listener;

    public DialogCancelClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.listener.onClick(null);
    }
}
