/*
 * Appends "#" to the keypad number through KeypadView.appendDigit, which takes the key as a
 * one-character string.
 */
package app.listeners2;

import android.view.View;

import app.callscreen.KeypadView;

public final class DialpadHashClickListener implements View.OnClickListener {
    public final KeypadView presenter;

    public DialpadHashClickListener(KeypadView keypadView) {
        this.presenter = keypadView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.presenter.appendDigit("#");
    }
}
