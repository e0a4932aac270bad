/*
 * Keypad button handler that appends the digit 7 to the KeypadView's entry on each click.
 */
package app.listeners2;

import android.view.View;

import app.callscreen.KeypadView;

public final class DialDigit7Listener implements View.OnClickListener {

    public final KeypadView keypad;

    public DialDigit7Listener(KeypadView keypad) {
        this.keypad = keypad;
    }

    @Override
    public final void onClick(View view) {
        keypad.appendDigit("7");
    }
}
