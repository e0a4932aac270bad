/*
 * Long-press handler for the 8 key that passes 8 to the keypad's speed-dial action. It returns
 * true so the press counts as consumed.
 */
package app.listeners2;

import android.view.View;

import app.callscreen.KeypadView;

public final class DialDigit8LongClickListener implements View.OnLongClickListener {

    public final KeypadView keypad;

    public DialDigit8LongClickListener(KeypadView keypad) {
        this.keypad = keypad;
    }

    @Override
    public final boolean onLongClick(View view) {
        keypad.onSpeedDial("8");
        return true;
    }
}
