/*
 * Keypad button handler that appends the digit 4 to the KeypadView's entry on each click.
 */
package app.listeners2;

import android.view.View;

import app.callscreen.KeypadView;

public final class DialDigit4Listener implements View.OnClickListener {

    public final KeypadView keypad;

    public DialDigit4Listener(KeypadView keypad) {
        this.keypad = keypad;
    }

    @Override
    public final void onClick(View view) {
        keypad.appendDigit("4");
    }
}
