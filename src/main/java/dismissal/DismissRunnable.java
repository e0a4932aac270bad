package dismissal;

import android.app.Dialog;

/** Closes a dialog when it runs, e.g. a success message posted to close after a second. */
public class DismissRunnable implements Runnable {
    public final Dialog dialog;

    /** The second argument only told merged callbacks apart. */
    public DismissRunnable(Dialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
