/*
 * Keypad button handler that appends the character '5' to the KeypadController's input on each
 * click.
 */
package app.listeners2;

import android.view.View;

import app.keypad.KeypadController;

public final class KeypadDigit5Listener implements View.OnClickListener {
    public final KeypadController keypad;
    public KeypadDigit5Listener(KeypadController keypad) {
        this.keypad = keypad;
    }

    @Override
    public final void onClick(View v) {
        keypad.appendDigit('5');
    }
}
