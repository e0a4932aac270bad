/*
 * Bridges a list inside a bottom sheet to a DialogHelper.IndexCallback: a tapped row closes the
 * sheet and reports its adapter position to the callback.
 */
package app.listeners2;

import android.view.View;
import android.widget.AdapterView;

import app.calls4.DialogHelper;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ReminderSheetItemListener implements AdapterView.OnItemClickListener {
    public final BottomSheetDialog dialog;
    public final DialogHelper.IndexCallback itemListener;

    public ReminderSheetItemListener(BottomSheetDialog dialog, DialogHelper.IndexCallback indexCallback) {
        this.dialog = dialog;
        this.itemListener = indexCallback;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        BottomSheetDialog dialog = this.dialog;
        DialogHelper.IndexCallback itemListener = this.itemListener;
        // Dismissal comes first, so the sheet is already closed when the callback runs, even if
        // the callback throws.
        dialog.dismiss();
        // The position is passed as is, e.g. the third row gives 2; the row id is ignored.
        itemListener.onIndexSelected(position);
    }
}
