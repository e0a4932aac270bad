package app.listeners2;

import android.content.DialogInterface;
import android.view.View;

public final class DialogDismissListener2 implements DialogInterface.OnDismissListener {
    public final View.OnClickListener clickListener;

    public DialogDismissListener2(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Every dismissal calls the click listener with a null view, so that listener must accept
        // null.
        this.clickListener.onClick(null);
    }
}
