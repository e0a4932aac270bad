/*
 * Adds nothing to AppCompatEditText. Its three constructors only pass their arguments up, so it
 * behaves exactly like the base field and can be named in layouts by its own class.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The search field of the contact lists. */
public class KeyboardEditText extends AppCompatEditText {
    public KeyboardEditText(Context context) {
        super(context);
    }

    public KeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
