/*
 * Adds "3", as a String, to the KeypadView's input on each click, unlike the char-based listeners
 * here that drive KeypadController.
 */
package app.listeners2;

import android.view.View;

import app.callscreen.KeypadView;

public final class DialPadDigit3ClickListener implements View.OnClickListener {
    public final KeypadView keypadView;

    public DialPadDigit3ClickListener(KeypadView keypadView) {
        this.keypadView = keypadView;
    }

    @Override
    public final void onClick(View view) {
        this.keypadView.appendDigit("3");
    }
}
