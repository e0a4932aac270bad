/*
 * A contact form that e-mails a report. Its three fields carry Saripaar rules: name, e-mail and
 * message must be non-empty, and the e-mail must look like an address. onSendClicked starts
 * validation, and the validator, which was given this activity as its listener in onCreate, calls
 * back onValidationSucceeded or onValidationFailed. On success a mailto intent is built and a
 * chooser opens; on failure each bad field is marked.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.branelia.callscreen.ioscallscreen.R;

import app.listeners2.ContactUsBackClickListener;
import app.listeners2.ContactUsSendClickListener;

import base.BaseActivity;

import java.util.List;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

public class ContactUsActivity extends BaseActivity implements Validator.ValidationListener
{

    public String fileName;
    public Validator validator;
    @NotEmpty
    public EditText nameField;
    @NotEmpty @Email
    public EditText emailField;
    @NotEmpty
    public EditText messageField;
    /**
     * Uppercases the first letter at the start of the text and after any whitespace, and leaves
     * all other characters as they are. A non-letter does not clear the flag, so "1st  place"
     * becomes "1St  Place" and "o'neil" becomes "O'neil". Null or empty input is returned
     * unchanged.
     */
    public static String capitalizeWords(String str)
    {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr)
        {
            if (capitalizeNext && Character.isLetter(c))
            {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            }
            else if (Character.isWhitespace(c))
            {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }


    /**
     * Checks every annotated field; the validator reports to onValidationSucceeded or
     * onValidationFailed.
     */
    public void onSendClicked(View view) {
        validator.validate();
    }

    /** The report goes out as an e-mail: the name, the sender's address, the message and the theme file. */
    @Override
    public void onValidationSucceeded() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getString(R.string.contact_us_email), null));
        // With a "fileName" extra of "neon", the subject is the report subject string followed by
        // ": neon"; without the extra, only the subject string is used.
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.report_issue_subject) + (fileName == null ? "" : ": " + fileName));
        // Body layout: capitalized name, a line break, the e-mail, a blank line, then the message,
        // each trimmed.
        intent.putExtra(Intent.EXTRA_TEXT, capitalizeWords(nameField.getText().toString().trim()) + "\n"
                + emailField.getText().toString().trim() + "\n\n" + messageField.getText().toString().trim());
        try {
            startActivity(Intent.createChooser(intent, getString(R.string.send_email)));
            // The form closes only after the chooser starts. If no activity can take the intent,
            // the toast shows and the form stays open with its text.
            finish();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Unable to send mail", Toast.LENGTH_SHORT).show();
        }
    }

    /** Each failing field shows its rule's message. */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            ((EditText) error.getView()).setError(error.getCollatedErrorMessage(this));
        }
    }

    public AppCompatButton sendButton;
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // Stored in validator for onSendClicked. Setting the listener is what routes results to
        // the two callbacks above.
        Validator formValidator = new Validator(this);
        this.validator = formValidator;
        formValidator.setValidationListener(this);
        this.nameField = findViewById(R.id.nameTxt);
        this.emailField = findViewById(R.id.emailTxt);
        this.messageField = findViewById(R.id.msgTxt);
        this.sendButton = findViewById(R.id.btnSend);
        this.fileName = getIntent().getStringExtra("fileName");
        findViewById(R.id.loutBack).setOnClickListener(new ContactUsBackClickListener(this));
        this.sendButton.setOnClickListener(new ContactUsSendClickListener(this));
    }

    public void onBackClicked(View view)
    {
        onBackPressed();
    }

    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        // Only the toolbar home item is handled here: it goes back and returns true to consume the
        // event. Other items go to the superclass.
        if (menuItem.getItemId() != android.R.id.home)
        {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }
}
