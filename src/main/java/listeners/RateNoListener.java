package listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MainActivity;

/** "Not now" of the rating prompt: closes it and leaves, as the back press meant to. */
public final class RateNoListener implements View.OnClickListener {
    public final Activity context;
    public final Dialog dialog;
    public final MainActivity activity;

    public RateNoListener(Activity context, Dialog dialog, MainActivity activity) {
        this.context = context;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
