/*
 * Shows the keypad's number bubble on tap, with its copy option and divider shown only when the
 * number field has text.
 */
package app.listeners2;

import android.view.View;

import app.callscreen.KeypadView;

public final class NumberBubbleClickListener implements View.OnClickListener {
    public final KeypadView dialPad;

    public NumberBubbleClickListener(KeypadView dialPad) {
        this.dialPad = dialPad;
    }

    @Override
    public final void onClick(View view) {
        KeypadView dialPadImpl = this.dialPad;

        // An empty field hides the copy option and divider. Any character, even a space, counts as
        // text.
        if (dialPadImpl.numberText.getText().toString().equals("")) {
            dialPadImpl.copyText.setVisibility(View.GONE);
            dialPadImpl.dividerView.setVisibility(View.GONE);
        } else {
            dialPadImpl.copyText.setVisibility(View.VISIBLE);
            dialPadImpl.dividerView.setVisibility(View.VISIBLE);
        }

        dialPadImpl.bubbleView.setVisibility(View.VISIBLE);
    }
}
