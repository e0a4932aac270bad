/*
 * Lets a view start the default-dialer step on ColorCallPermissionActivity by holding that
 * activity from construction and calling it on every click.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.ColorCallPermissionActivity;

/**
 * Click listener that forwards the clicked view to ColorCallPermissionActivity.onDefaultDialerClick.
 */
public final class ColorCallPermissionDefaultDialerClickListener implements View.OnClickListener {
    /**
     * Final, so every click reaches the activity given to the constructor.
     */
    public final ColorCallPermissionActivity activity;

    public ColorCallPermissionDefaultDialerClickListener(ColorCallPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onDefaultDialerClick(view);
    }
}
