/*
 * Appends the digit 8 to the keypad's number, through KeypadView.appendDigit, when its key is
 * tapped.
 */
package app.listeners2;

import android.view.View;

import app.callscreen.KeypadView;

public final class DialPad8ClickListener implements View.OnClickListener {
    public final KeypadView dialPad;

    public DialPad8ClickListener(KeypadView dialPad) {
        this.dialPad = dialPad;
    }

    @Override
    public final void onClick(View view) {
        this.dialPad.appendDigit("8");
    }
}
