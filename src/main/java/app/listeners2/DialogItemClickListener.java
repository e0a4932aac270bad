/*
 * Binds one dialog row to its index: a tap reports that index to the callback, then dismisses the
 * dialog.
 */
package app.listeners2;

import android.view.View;

import app.calls4.DialogHelper;
import android.app.Dialog;

public final class DialogItemClickListener implements View.OnClickListener {
    public final DialogHelper.IndexCallback listener;
    public final int index;
    public final Dialog dialog;

    public DialogItemClickListener(DialogHelper.IndexCallback listener, int index, Dialog dialog) {
        this.listener = listener;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.IndexCallback callback = listener;
        int position = index;
        Dialog itemDialog = dialog;
        // The callback runs before dismiss, so it still sees the dialog showing.
        callback.onIndexSelected(position);
        itemDialog.dismiss();
    }
}
