/*
 * Dismisses the captured bottom sheet when clicked and does nothing else, which makes it a plain
 * cancel action for that sheet.
 */
package app.listeners2;

import android.view.View;

public final /* synthetic */ class ReminderSheetCancelListener implements View.OnClickListener {
    public final /* synthetic */ com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public /* synthetic */ ReminderSheetCancelListener(com.google.android.material.bottomsheet.BottomSheetDialog sheetDialog) {
        this.sheet = sheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.sheet.dismiss();
    }
}
