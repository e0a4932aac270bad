/*
 * Checks the entered phone number when the confirm button is tapped. A match dismisses the dialog
 * and hands the number to the callback. Otherwise the layout shows an error and the dialog stays
 * open.
 */
package app.listeners2;

import android.util.Patterns;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.calls4.DialogHelper;

public final class PhoneNumberConfirmListener implements View.OnClickListener {
    public final TextInputEditText input;
    public final TextInputLayout layout;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final DialogHelper.StringCallback callback;

    public PhoneNumberConfirmListener(TextInputEditText input, TextInputLayout layout, androidx.appcompat.app.AlertDialog dialog, DialogHelper.StringCallback callback) {
        this.input = input;
        this.layout = layout;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {

        TextInputEditText numberField = input;
        TextInputLayout inputLayout = layout;
        androidx.appcompat.app.AlertDialog numberDialog = dialog;
        DialogHelper.StringCallback numberCallback = callback;

        String number = numberField.getEditableText().toString();

        // Patterns.PHONE must match the whole string, so "98765 43210" passes while an empty field
        // or letters fail.
        if (Patterns.PHONE.matcher(number).matches()) {
            numberDialog.dismiss();
            numberCallback.onSelected(number);
        } else {
            // The error is set on the TextInputLayout rather than the edit text, so the material
            // layout displays it.
            inputLayout.setError("Please enter valid mobile number");
        }
    }
}
