/*
 * Custom option of a reminder bottom sheet that closes the sheet and then passes index -100, a
 * value no list position can take, to the IndexCallback.
 */
package app.listeners2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.calls4.DialogHelper;

public final class ReminderSheetCustomListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final DialogHelper.IndexCallback callback;

    public ReminderSheetCustomListener(BottomSheetDialog dialog, DialogHelper.IndexCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        BottomSheetDialog dialog = this.dialog;
        DialogHelper.IndexCallback callback = this.callback;
        // Dismissing first means the sheet is gone before the callback runs.
        dialog.dismiss();
        callback.onIndexSelected(-100);
    }
}
