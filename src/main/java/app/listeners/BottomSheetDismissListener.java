/*
 * Dismisses the bottom sheet dialog it was built with each time the attached view is clicked; the
 * dialog must be non-null by the time a click arrives.
 */
package app.listeners;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.IndividualPreviewActivity;

public class BottomSheetDismissListener implements View.OnClickListener {


    final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public BottomSheetDismissListener(IndividualPreviewActivity activity, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
