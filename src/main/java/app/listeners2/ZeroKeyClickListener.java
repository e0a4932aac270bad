package app.listeners2;

import android.view.View;

import app.keypad.KeypadController;

public final class ZeroKeyClickListener implements View.OnClickListener {
    public final KeypadController dialpad;

    public ZeroKeyClickListener(KeypadController dialpad) {
        this.dialpad = dialpad;
    }

    /**
     * Passes a char to appendDigit, not a String like the long-press listeners.
     */
    @Override
    public final void onClick(View view) {
        this.dialpad.appendDigit('0');
    }
}
