/*
 * Long-press handler for the 9 key that asks the keypad view to speed dial slot "9" and consumes
 * the event.
 */
package app.listeners2;

import android.view.View;

import app.callscreen.KeypadView;

public final class DialKey9LongClickListener implements View.OnLongClickListener {
    public final KeypadView dialpad;

    public DialKey9LongClickListener(KeypadView dialpad) {
        this.dialpad = dialpad;
    }
    @Override
    public boolean onLongClick(View view) {
        dialpad.onSpeedDial("9");
        return true;
    }
}
