package app.listeners2;

import android.content.DialogInterface;
import android.view.View;

/**
 * Tells the conference sheet's opener that the sheet has closed.
 */
public final class ConferenceDismissListener implements DialogInterface.OnDismissListener {
    public final View.OnClickListener listener;

    public ConferenceDismissListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        listener.onClick(null);
    }
}
