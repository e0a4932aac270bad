package app.listeners;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.ButtonThemeActivity;

import themes.ButtonThemeAdapter.ButtonThemeListener;

/**
 * Holds the button theme screen and adds no behavior beyond the listener type.
 */
public class ButtonThemeCallback implements ButtonThemeListener {

    final ButtonThemeActivity activity;

    public ButtonThemeCallback(ButtonThemeActivity activity) {
        this.activity = activity;
    }

}
