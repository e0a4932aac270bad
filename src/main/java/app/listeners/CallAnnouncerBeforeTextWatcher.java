/*
 * Mirrors an edit field into the call announcer screen's beforeText on every change, so the screen
 * holds the latest typed value without reading the view.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallAnnouncerActivity;

public class CallAnnouncerBeforeTextWatcher  implements TextWatcher {

    final CallAnnouncerActivity activity;

    public CallAnnouncerBeforeTextWatcher(CallAnnouncerActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {

    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    /**
     * The whole current text replaces beforeText each time, not just the changed span; the other
     * two callbacks do nothing.
     */
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        activity.beforeText = charSequence.toString();
    }
}
