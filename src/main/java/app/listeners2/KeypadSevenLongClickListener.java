/*
 * A long press on the 7 key triggers the keypad's speed dial for slot "7". Returning true consumes
 * the press so no click follows.
 */
package app.listeners2;

import android.view.View;

import app.callscreen.KeypadView;

public final class KeypadSevenLongClickListener implements View.OnLongClickListener {
    public final KeypadView keypad;

    public KeypadSevenLongClickListener(KeypadView keypad) {
        this.keypad = keypad;
    }

    @Override
    public boolean onLongClick(View v) {
        keypad.onSpeedDial("7");
        return true;
    }
}
