/*
 * Bottom-sheet action that asks telecom to split the given call out of its conference and then
 * closes the sheet.
 */
package app.listeners2;

import android.telecom.Call;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CallSplitListener implements View.OnClickListener {
    public final Call call;
    public final BottomSheetDialog dialog;

    public CallSplitListener(Call call, BottomSheetDialog dialog) {
        this.call = call;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Call call = this.call;
        BottomSheetDialog dialog = this.dialog;
        call.splitFromConference();
        // The sheet is dismissed only after the split request has been issued.
        dialog.dismiss();
    }
}
