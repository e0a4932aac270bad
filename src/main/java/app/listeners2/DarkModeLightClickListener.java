/*
 * Binds one DarkModeActivity when the listener is built and forwards each click to its
 * onLightClicked handler.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.DarkModeActivity;

/**
 * Forwards clicks to the activity's onLightClicked, passing the view unchanged.
 */
public final class DarkModeLightClickListener implements View.OnClickListener {

    /**
     * Final, so every click goes to the same activity.
     */
    public final DarkModeActivity activity;

    public DarkModeLightClickListener(DarkModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onLightClicked(view);
    }
}
