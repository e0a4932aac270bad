/*
 * Ties one row of a choice dialog to its index: a click reports the stored index to the
 * IndexCallback and then dismisses the dialog.
 */
package app.listeners2;

import android.view.View;

import app.calls4.DialogHelper;
import com.afollestad.materialdialogs.MaterialDialog;

public final class ChoiceDialogClickListener implements View.OnClickListener {
    public final DialogHelper.IndexCallback choiceCallback;
    public final int choiceIndex;
    public final MaterialDialog dialog;

    public ChoiceDialogClickListener(DialogHelper.IndexCallback callback, int index, MaterialDialog dialog) {
        this.choiceCallback = callback;
        this.choiceIndex = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.IndexCallback callback = this.choiceCallback;
        int choiceIndex = this.choiceIndex;
        MaterialDialog dialog = this.dialog;

        // The callback runs before dismiss, so the dialog is still open while it runs.
        callback.onIndexSelected(choiceIndex);
        dialog.dismiss();
    }
}
