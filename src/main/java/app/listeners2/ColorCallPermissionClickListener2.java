package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.ColorCallPermissionActivity;

/**
 * Forwards clicks to the activity's onCreate lambda, passing the clicked view unchanged.
 */
public final class ColorCallPermissionClickListener2 implements View.OnClickListener {

    public final ColorCallPermissionActivity activity;

    public ColorCallPermissionClickListener2(ColorCallPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onAdClick(view);
    }
}
