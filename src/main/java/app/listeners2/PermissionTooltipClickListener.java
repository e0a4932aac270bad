/*
 * Forwards a click to PermissionToolTipActivity.onOverlayClick with the clicked view; the activity
 * decides what a tap on the overlay does.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.PermissionToolTipActivity;

public final class PermissionTooltipClickListener implements View.OnClickListener {
    public final PermissionToolTipActivity activity;

    public PermissionTooltipClickListener(PermissionToolTipActivity permissionToolTipActivity) {
        this.activity = permissionToolTipActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onOverlayClick(view);
    }
}
