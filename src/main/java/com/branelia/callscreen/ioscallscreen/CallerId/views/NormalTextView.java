/*
 * A text view that always draws in the bundled font at fonts/ui_normal.otf, taken from the
 * application context's assets when no context is given.
 */
package com.branelia.callscreen.ioscallscreen.CallerId.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.branelia.callscreen.ioscallscreen.CallerId.application.ICallApplication;

public class NormalTextView extends AppCompatTextView {

    public NormalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The font is read from assets again for each view created, since nothing here caches it.
        Typeface font = Typeface.createFromAsset((context == null ? ICallApplication.getAppContext() : context).getAssets(), "fonts/ui_normal.otf");
        setTypeface(font);
    }



}
