/*
 * Appends the character 6 to the captured KeypadController on each click, passing a char rather
 * than a String; the clicked view is ignored.
 */
package app.listeners2;

import android.view.View;

import app.keypad.KeypadController;

public final /* synthetic */ class Key6ClickListener implements View.OnClickListener {
    public final /* synthetic */ KeypadController keypad;

    public /* synthetic */ Key6ClickListener(KeypadController keypadController) {
        this.keypad = keypadController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.keypad.appendDigit('6');
    }
}
