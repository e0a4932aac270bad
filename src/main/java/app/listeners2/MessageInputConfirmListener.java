/*
 * Confirms a typed message. Non-blank text dismisses the dialog and is passed to the callback;
 * anything else shows an error on the field.
 */
package app.listeners2;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import app.calls4.DialogHelper;

public final class MessageInputConfirmListener implements DialogInterface.OnClickListener {
    public final EditText input;
    public final DialogHelper.StringCallback callback;

    public MessageInputConfirmListener(EditText input, DialogHelper.StringCallback callback) {
        this.input = input;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        EditText field = input;
        DialogHelper.StringCallback target = callback;

        String text = field.getText().toString();

        // Whitespace-only input fails the trimmed-length check; for example, "  " has a trimmed
        // length of 0. Text that passes is handed on untrimmed.
        if (!TextUtils.isEmpty(text) && TextUtils.getTrimmedLength(text) != 0) {
            dialog.dismiss();
            // dismiss runs first, so the callback runs after the dialog has closed.
            target.onSelected(text);
        } else {
            field.setError("Please enter message");
        }
    }
}
