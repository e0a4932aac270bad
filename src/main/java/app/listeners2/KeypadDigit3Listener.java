/*
 * Appends '3' to the number being dialled through KeypadController.appendDigit when this key is
 * clicked.
 */
package app.listeners2;

import android.view.View;

import app.keypad.KeypadController;

public final class KeypadDigit3Listener implements View.OnClickListener {
    public final KeypadController dialer;

    public KeypadDigit3Listener(KeypadController keypadController) {
        this.dialer = keypadController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialer.appendDigit('3');
    }
}
