/*
 * Feeds the digit 4 into the keypad controller on each click. The clicked view is ignored.
 */
package app.listeners2;

import android.view.View;

import app.keypad.KeypadController;

/**
 * Always passes '4' to appendDigit, whatever view was clicked.
 */
public final class KeypadDigit4Listener implements View.OnClickListener {
    public final KeypadController keypad;

    public KeypadDigit4Listener(KeypadController keypad) {
        this.keypad = keypad;
    }

    @Override
    public void onClick(View v) {
        // A char literal is passed, not a string.
        keypad.appendDigit('4');
    }
}
