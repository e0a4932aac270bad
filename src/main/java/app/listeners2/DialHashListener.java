/*
 * Keypad button handler that appends the # character, passed as a char, to the KeypadController's
 * entry on each click.
 */
package app.listeners2;

import android.view.View;

import app.keypad.KeypadController;

public final class DialHashListener implements View.OnClickListener {

    public final KeypadController keypad;

    public DialHashListener(KeypadController keypad) {
        this.keypad = keypad;
    }

    @Override
    public final void onClick(View view) {
        keypad.appendDigit('#');
    }
}
