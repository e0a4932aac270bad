/*
 * Show listener that paints the text of an AlertDialog's positive button in the app's
 * design_color.
 */
package app.listeners2;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.branelia.callscreen.ioscallscreen.R;

public final class DialogButtonColorizer implements DialogInterface.OnShowListener {
    public final Context context;
    public final AlertDialog dialog;

    public DialogButtonColorizer(AlertDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog dialog = this.dialog;
        Context context = this.context;
        // This runs on show because AlertDialog creates its buttons only then, and getButton
        // returns null before the dialog is shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getColor(R.color.design_color));
    }
}
