/*
 * Appends the digit 0, as a string, to the captured KeypadView on each click; the clicked view
 * itself is ignored.
 */
package app.listeners2;

import android.view.View;

import app.callscreen.KeypadView;

public final /* synthetic */ class Key0ClickListener implements View.OnClickListener {
    public final /* synthetic */ KeypadView controller;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.controller.appendDigit("0");
    }

    public /* synthetic */ Key0ClickListener(KeypadView keypadView) {
        this.controller = keypadView;
    }
}
