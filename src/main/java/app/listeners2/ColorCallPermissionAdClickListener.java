package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.ColorCallPermissionActivity;

/**
 * Forwards clicks to the activity's onAdClick, passing the clicked view unchanged.
 */
public final class ColorCallPermissionAdClickListener implements View.OnClickListener {

    public final ColorCallPermissionActivity activity;

    public ColorCallPermissionAdClickListener(ColorCallPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onAdClick(view);
    }
}
