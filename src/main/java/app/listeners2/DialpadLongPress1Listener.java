/*
 * On a long press, triggers speed dial slot "1" through KeypadView.onSpeedDial.
 */
package app.listeners2;

import android.view.View;

import app.callscreen.KeypadView;

public final class DialpadLongPress1Listener implements View.OnLongClickListener {
    public final KeypadView presenter;

    public DialpadLongPress1Listener(KeypadView keypadView) {
        this.presenter = keypadView;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        this.presenter.onSpeedDial("1");
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
