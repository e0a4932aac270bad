package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.DarkModeActivity;

/**
 * Forwards every click to onDefaultClicked on the captured activity, passing the clicked view
 * unchanged.
 */
public final /* synthetic */ class DarkModeDefaultClickListener implements View.OnClickListener {
    public final /* synthetic */ DarkModeActivity activity;

    public /* synthetic */ DarkModeDefaultClickListener(DarkModeActivity darkModeActivity) {
        this.activity = darkModeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onDefaultClicked(view);
    }
}
