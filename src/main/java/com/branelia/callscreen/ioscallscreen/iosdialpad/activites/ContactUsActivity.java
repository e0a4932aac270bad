package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import com.branelia.callscreen.ioscallscreen.R;

import app.fieldmeta.AnimatedField;
import app.fieldmeta.IndexedField;
import app.listeners2.ContactUsClickListener;
import app.listeners2.ContactUsClickListener2;

import base.BaseActivity;

import java.util.Iterator;

import validation.FormValidator;

import helpers.BitMask;

public class ContactUsActivity extends BaseActivity implements FormValidator.ValidationListener
{

    public String fileName;
    public FormValidator validator;
    @AnimatedField
    public EditText nameField;
    @AnimatedField @IndexedField
    public EditText emailField;
    @AnimatedField
    public EditText messageField;
    /**
     * Uppercases the first letter after the start or after any whitespace, and leaves other
     * characters unchanged. A non-letter keeps the pending capital for the next letter, e.g. "hi
     * wORLD 2go" becomes "Hi  WORLD 2Go". Null or empty input is returned as is.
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
     * Errors are shown on the last key in fieldMap's iteration order. If the map is empty, that
     * key is null.
     */
    public void onSendClicked(View view) {
        FormValidator formValidator = this.validator;
        formValidator.setAutoCheck(false);
        Iterator<View> it = formValidator.fieldMap.keySet().iterator();
        View lastField = null;
        while (it.hasNext())
        {
            lastField = it.next();
        }
        // Flag 1 is tested first, so it wins when both flags are set. With neither flag set, an
        // exception is thrown.
        if (BitMask.hasFlag(1, formValidator.mode))
        {
            formValidator.showError(lastField, false, null, false);
        } else if (BitMask.hasFlag(2, formValidator.mode))
        {
            formValidator.showError(lastField, true, String.format("in %s mode.", new Object[]{"IMMEDIATE"}), false);
        } else
        {
            throw new RuntimeException("This should never happen!");

        }
    }

    public AppCompatButton sendButton;
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        FormValidator formValidator = new FormValidator(this);
        this.validator = formValidator;
        // Checks that the listener is non-null before it is stored.
        FormValidator.assertNotNull(this, "validationListener");
        formValidator.listener = this;
        this.nameField = (EditText) findViewById(R.id.nameTxt);
        this.emailField = (EditText) findViewById(R.id.emailTxt);
        this.messageField = (EditText) findViewById(R.id.msgTxt);
        this.sendButton = (AppCompatButton) findViewById(R.id.btnSend);
        this.fileName = getIntent().getStringExtra("fileName");
        findViewById(R.id.loutBack).setOnClickListener(new ContactUsClickListener(this));
        this.sendButton.setOnClickListener(new ContactUsClickListener2(this));
    }

    public void onBackClicked(View view)
    {
        onBackPressed();
    }

    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        if (menuItem.getItemId() != android.R.id.home)
        {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }
}
