/*
 * Forwards a click on its view to the button theme screen's onBackClicked, passing the clicked
 * view through; it holds no state beyond that screen.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.ButtonThemeActivity;

public final class ButtonThemeBackClickListener implements View.OnClickListener {
    public final ButtonThemeActivity activity;

    public ButtonThemeBackClickListener(ButtonThemeActivity buttonThemeActivity) {
        this.activity = buttonThemeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClicked(view);
    }
}
