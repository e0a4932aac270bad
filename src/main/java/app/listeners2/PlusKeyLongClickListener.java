package app.listeners2;

import android.view.View;

import app.callscreen.KeypadView;

public final class PlusKeyLongClickListener implements View.OnLongClickListener {
    public final KeypadView dialpad;

    public PlusKeyLongClickListener(KeypadView dialpad){
        this.dialpad = dialpad;
    }

    /**
     * Long press only. Returning true keeps the key's normal click from also adding a second
     * character.
     */
    @Override
    public final boolean onLongClick(View view) {
        // Appends the '+' symbol when the key is long-pressed
        this.dialpad.appendDigit("+");
        return true; // Indicates that the long click event was handled
    }
}
