/*
 * Forwards a click to DarkModeActivity.onDarkClicked with the clicked view; the activity applies
 * the dark choice.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.DarkModeActivity;

public final class DarkModeDarkClickListener implements View.OnClickListener {
    public final DarkModeActivity activity;

    public DarkModeDarkClickListener(DarkModeActivity darkModeActivity) {
        this.activity = darkModeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onDarkClicked(view);
    }
}
