/*
 * Closes the given Material bottom-sheet dialog by calling dismiss on it when the cancel view is
 * tapped.
 */
package app.listeners2;

import android.view.View;

public final class MessageSheetCancelListener implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public MessageSheetCancelListener(com.google.android.material.bottomsheet.BottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        this.sheet.dismiss();
    }
}
