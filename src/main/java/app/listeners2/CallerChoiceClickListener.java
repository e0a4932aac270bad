/*
 * Handles a tap on one number in a bottom sheet. It reports the captured number string to the
 * StringCallback and then dismisses the sheet.
 */
package app.listeners2;

import android.view.View;

import app.calls4.DialogHelper;

public final /* synthetic */ class CallerChoiceClickListener implements View.OnClickListener {
    public final /* synthetic */ DialogHelper.StringCallback callback;
    public final /* synthetic */ String number;
    public final /* synthetic */ com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The callback runs before the dismissal, and the number is passed exactly as it was
        // captured.
        this.callback.onSelected(this.number);
        this.sheet.dismiss();
    }

    public /* synthetic */ CallerChoiceClickListener(DialogHelper.StringCallback stringCallback, String str, com.google.android.material.bottomsheet.BottomSheetDialog sheetDialog) {
        this.callback = stringCallback;
        this.number = str;
        this.sheet = sheetDialog;
    }
}
