/*
 * Appends the digit 2 to the keypad's number, through KeypadView.appendDigit, when its key is
 * tapped.
 */
package app.listeners2;

import android.view.View;

import app.callscreen.KeypadView;

public final class DialPad2ClickListener implements View.OnClickListener {
    public final KeypadView dialPad;

    public DialPad2ClickListener(KeypadView dialPad) {
        this.dialPad = dialPad;
    }

    @Override
    public final void onClick(View view) {
        this.dialPad.appendDigit("2");
    }
}
