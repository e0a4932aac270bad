package app.listeners2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import app.callscreen.KeypadView;

/**
 * Pastes clipboard text into the keypad, passing each character through letterToDigit.
 */
public final class PasteDigitsClickListener implements View.OnClickListener {
    public final KeypadView keypad;

    public PasteDigitsClickListener(KeypadView keypadView) {
        this.keypad = keypadView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        KeypadView keypad = this.keypad;
        // The bubble is hidden before the read, so it stays hidden even when the paste
        // fails.
        keypad.bubbleView.setVisibility(View.GONE);
        try {
            // An empty clipboard returns a null clip. The resulting exception is caught below.
            ClipData primaryClip = ((ClipboardManager) keypad.activity.getSystemService("clipboard")).getPrimaryClip();
            int i = 0;
            ClipData.Item item = primaryClip.getItemAt(0);
            if (item.getText() != null) {
                String text = item.getText().toString();
                StringBuilder builder = new StringBuilder();
                for (; i < text.length(); i++) {
                    // Characters are filtered one at a time and the results are joined in order.
                    builder.append(keypad.letterToDigit(String.valueOf(text.charAt(i))));
                }
                keypad.setNumber(builder.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
