/*
 * Click handler that closes the keypad's bubble and copies the typed number to the clipboard.
 */
package app.listeners2;

import android.view.View;

import app.callscreen.KeypadView;
import app.calls4.ClipboardUtils;

public final class KeypadCopyClickListener implements View.OnClickListener {

    public final KeypadView dialpad;

    public KeypadCopyClickListener(KeypadView dialpad){
        this.dialpad = dialpad;
    }

    @Override
    public final void onClick(View view) {
        // hide bubble
        this.dialpad.bubbleView.setVisibility(View.GONE);
        // copy entered number to clipboard
        ClipboardUtils.copyText(
                this.dialpad.activity,
                "phoneNumber",
                this.dialpad.numberText.getText().toString()
        );
    }
}
