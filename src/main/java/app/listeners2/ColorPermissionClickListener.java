package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.ColorCallPermissionActivity;

/**
 * Forwards clicks to _lambda$checkLockScreenForMi$3 on the captured activity. The listener holds
 * that activity until it is detached.
 */
public final /* synthetic */ class ColorPermissionClickListener implements View.OnClickListener {
    public final /* synthetic */ ColorCallPermissionActivity activity;

    public /* synthetic */ ColorPermissionClickListener(ColorCallPermissionActivity colorCallPermissionActivity) {
        this.activity = colorCallPermissionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onLockScreenClick(view);
    }
}
