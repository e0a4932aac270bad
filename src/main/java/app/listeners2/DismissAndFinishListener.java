/*
 * Dialog button handler that dismisses the dialog and then finishes the activity that showed it,
 * in that order, so one click closes both.
 */
package app.listeners2;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DismissAndFinishListener implements View.OnClickListener {

    public final MaterialDialog dialog;
    public final Activity activity;

    public DismissAndFinishListener(MaterialDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MaterialDialog dialog = this.dialog;
        Activity activity = this.activity;
        dialog.dismiss();
        activity.finish();
    }
}
