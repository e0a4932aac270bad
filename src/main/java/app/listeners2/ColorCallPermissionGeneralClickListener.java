/*
 * Forwards each click on the view it is set on to the permission screen's onGeneralPermClick,
 * passing the clicked view along.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.ColorCallPermissionActivity;

public final class ColorCallPermissionGeneralClickListener implements View.OnClickListener {
    /**
     * The screen stays referenced while this listener is attached to a view.
     */
    public final ColorCallPermissionActivity activity;

    public ColorCallPermissionGeneralClickListener(ColorCallPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onGeneralPermClick(view);
    }
}
