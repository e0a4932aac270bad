/*
 * Keypad button handler that appends the digit "1", passed as a String, to the KeypadView's input
 * on each click.
 */
package app.listeners2;

import android.view.View;

import app.callscreen.KeypadView;

public final class KeypadDigit1Listener implements View.OnClickListener {
    public final KeypadView dialer;
    public KeypadDigit1Listener(KeypadView dialer) {
        this.dialer = dialer;
    }

    @Override
    public final void onClick(View v) {
        dialer.appendDigit("1");
    }
}
