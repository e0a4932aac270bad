/*
 * Adapts a dialog button to a View.OnClickListener. On a press it cancels the dialog and then
 * calls the wrapped listener with a null view, so that listener must not use its view argument.
 */
package app.listeners2;

import android.content.DialogInterface;
import android.view.View;

public final class SpeedDialSetClickListener implements DialogInterface.OnClickListener {
    public final View.OnClickListener listener;

    public SpeedDialSetClickListener(View.OnClickListener onClickListener) {
        this.listener = onClickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        View.OnClickListener listener = this.listener;
        dialogInterface.cancel();
        listener.onClick(null);
    }
}
