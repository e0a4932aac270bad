/*
 * Long-press handler for the 2 key that asks the keypad view to speed dial slot "2".
 */
package app.listeners2;

import android.view.View;

import app.callscreen.KeypadView;

public final class DialKey2LongClickListener implements View.OnLongClickListener {

    public final KeypadView dialpad;

    public DialKey2LongClickListener(KeypadView dialpad){
        this.dialpad = dialpad;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.dialpad.onSpeedDial("2");
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
