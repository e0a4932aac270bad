/*
 * End-call button handler for the keypad panel. It delegates to CallHelper.endCurrentCall with the
 * panel's activity and keeps no state of its own.
 */
package app.listeners2;

import android.view.View;

import app.calls.CallHelper;
import app.keypad.KeypadController;

public final class KeypadEndCallClickListener implements View.OnClickListener {

    public final KeypadController panel;

    public KeypadEndCallClickListener(KeypadController panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        CallHelper.endCurrentCall(panel.activity);
    }
}
