package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.ColorCallPermissionActivity;

/**
 * Forwards clicks to onLockScreenClick on the captured activity. The listener holds
 * that activity until it is detached.
 */
public final /* synthetic */ class ColorCallPermissionLockScreenClickListener implements View.OnClickListener {
    public final /* synthetic */ ColorCallPermissionActivity activity;

    public /* synthetic */ ColorCallPermissionLockScreenClickListener(ColorCallPermissionActivity colorCallPermissionActivity) {
        this.activity = colorCallPermissionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onLockScreenClick(view);
    }
}
