/*
 * Item click handler for a list shown in a bottom sheet: it closes the sheet, then reports the
 * clicked row's position to the IndexCallback.
 */
package app.listeners2;

import android.view.View;
import android.widget.AdapterView;

import app.calls4.DialogHelper;

public final class MessageSheetItemListener implements AdapterView.OnItemClickListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final DialogHelper.IndexCallback itemHandler;

    public MessageSheetItemListener(com.google.android.material.bottomsheet.BottomSheetDialog sheetDialog, DialogHelper.IndexCallback indexCallback) {
        this.dialog = sheetDialog;
        this.itemHandler = indexCallback;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        this.dialog.dismiss();
        // The position is passed through unchanged, so the first row yields index 0 and the
        // callback's indexes must match the list's order.
        this.itemHandler.onIndexSelected(position);
    }
}
