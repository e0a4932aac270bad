/*
 * Adds the character '1' to the KeypadController's input on each click; the view argument is
 * ignored and the controller is fixed at construction.
 */
package app.listeners2;

import android.view.View;

import app.keypad.KeypadController;

public final class DialPadDigit1ClickListener implements View.OnClickListener {

    public final KeypadController controller;

    public DialPadDigit1ClickListener(KeypadController keypadController) {
        this.controller = keypadController;
    }

    @Override
    public final void onClick(View view) {
        this.controller.appendDigit('1');
    }
}
