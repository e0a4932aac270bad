/*
 * Custom-message option of a bottom sheet that closes the sheet and then reports index -100 to the
 * IndexCallback.
 */
package app.listeners2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.calls4.DialogHelper;

public final class MessageSheetCustomListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final DialogHelper.IndexCallback callback;

    public MessageSheetCustomListener(BottomSheetDialog dialog, DialogHelper.IndexCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        BottomSheetDialog bottomDialog = this.dialog;
        DialogHelper.IndexCallback listener = this.callback;

        bottomDialog.dismiss();
        // -100 can never be a list position, so the callback can tell this option apart from a
        // preset entry.
        listener.onIndexSelected(-100);
    }
}
