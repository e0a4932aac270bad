package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.DarkModeActivity;

/**
 * Forwards clicks to the activity's onLightClicked, passing the view unchanged.
 */
public final class DarkModeClickListener5 implements View.OnClickListener {

    public final DarkModeActivity activity;

    public DarkModeClickListener5(DarkModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onLightClicked(view);
    }
}
