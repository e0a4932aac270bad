/*
 * Tap handler for the 2 key that appends the character '2' through the keypad controller.
 */
package app.listeners2;

import android.view.View;

import app.keypad.KeypadController;

public final class KeypadTwoClickListener implements View.OnClickListener {
    public final KeypadController keypad;

    public KeypadTwoClickListener(KeypadController keypad) {
        this.keypad = keypad;
    }

    @Override
    public void onClick(View v) {
        keypad.appendDigit('2');
    }
}
