/*
 * A long press on key 3 runs the keypad's speed-dial action for 3. Returning true consumes the
 * press.
 */
package app.listeners2;

import android.view.View;

import app.callscreen.KeypadView;

public final class DialPad3LongClickListener implements View.OnLongClickListener {
    public final KeypadView dialPad;

    public DialPad3LongClickListener(KeypadView dialPad) {
        this.dialPad = dialPad;
    }

    @Override
    public final boolean onLongClick(View v) {
        this.dialPad.onSpeedDial("3");
        return true;
    }
}
