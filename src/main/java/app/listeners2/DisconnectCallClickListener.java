/*
 * Hangs up the given telecom call and then dismisses the bottom sheet it was offered from, using
 * the two references captured at construction.
 */
package app.listeners2;

import android.telecom.Call;
import android.view.View;

public final class DisconnectCallClickListener implements View.OnClickListener {
    public final Call call;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public DisconnectCallClickListener(Call call, com.google.android.material.bottomsheet.BottomSheetDialog sheetDialog) {
        this.call = call;
        this.dialog = sheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The call is disconnected before the sheet closes, so both happen on one tap.
        this.call.disconnect();
        this.dialog.dismiss();
    }
}
