/*
 * Runs the wrapped View click listener with a null view whenever the dialog is dismissed, so that
 * listener must accept null.
 */
package app.listeners2;

import android.content.DialogInterface;
import android.view.View;

public final class DialogDismissForwarder implements DialogInterface.OnDismissListener {
    public final View.OnClickListener clickListener;

    public DialogDismissForwarder(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.clickListener.onClick(null);
    }
}
