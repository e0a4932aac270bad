/*
 * Adds the character '9' to the KeypadController's input on each click; the clicked view is
 * ignored and the controller never changes.
 */
package app.listeners2;

import android.view.View;

import app.keypad.KeypadController;

public final class DialPadDigit9ClickListener implements View.OnClickListener {

    public final KeypadController controller;

    public DialPadDigit9ClickListener(KeypadController keypadController) {
        this.controller = keypadController;
    }

    @Override
    public final void onClick(View view) {
        this.controller.appendDigit('9');
    }
}
