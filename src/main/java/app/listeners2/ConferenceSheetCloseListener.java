/*
 * Binds one bottom sheet to a view so tapping the view closes that sheet.
 */
package app.listeners2;

import android.view.View;

/**
 * Dismisses the sheet it was given on any click.
 */
public final class ConferenceSheetCloseListener implements View.OnClickListener {

    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public ConferenceSheetCloseListener(com.google.android.material.bottomsheet.BottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is not used; any click dismisses the sheet.
        sheet.dismiss();
    }
}
