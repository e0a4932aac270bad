/*
 * Keypad button handler that appends the character '7' to the KeypadController's input on each
 * click.
 */
package app.listeners2;

import android.view.View;

import app.keypad.KeypadController;

public final class KeypadDigit7Listener implements View.OnClickListener {
    public final KeypadController keypad;
    public KeypadDigit7Listener(KeypadController keypad) {
        this.keypad = keypad;
    }

    @Override
    public final void onClick(View v) {
        keypad.appendDigit('7');
    }
}
