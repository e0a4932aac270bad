/*
 * Appends '*' through KeypadController.appendDigit, which takes a char rather than the string that
 * KeypadView uses.
 */
package app.listeners2;

import android.view.View;

import app.keypad.KeypadController;

public final class DialpadStarClickListener implements View.OnClickListener {
    public final KeypadController dialer;

    public DialpadStarClickListener(KeypadController keypadController) {
        this.dialer = keypadController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialer.appendDigit('*');
    }
}
