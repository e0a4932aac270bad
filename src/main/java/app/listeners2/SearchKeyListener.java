/*
 * Hides the keyboard for the contacts screen's search field when Enter is released, then toggles
 * the field's focusability so it drops focus but can still be tapped.
 */
package app.listeners2;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.callscreen.ContactsScreenController;

public final class SearchKeyListener implements View.OnKeyListener {
    public final ContactsScreenController searchHolder;

    public SearchKeyListener(ContactsScreenController searchHolder) {
        this.searchHolder = searchHolder;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        ContactsScreenController searchHolder = this.searchHolder;
        // if the event is a key up event on the enter button
        if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER) &&
                (event.getAction() == KeyEvent.ACTION_UP)) {
            // hide the keyboard and reset the field's focus
            InputMethodManager imm = (InputMethodManager) searchHolder.activity.
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchHolder.searchField.getWindowToken(), 0);
            // Turning focusable off clears the field's focus. Turning both flags back on lets the
            // next touch focus it again.
            searchHolder.searchField.setFocusable(false);
            searchHolder.searchField.setFocusable(true);
            searchHolder.searchField.setFocusableInTouchMode(true);

            // Returning false on every path leaves the event unconsumed, so the field's own key
            // handling still runs.
            return false;
        }

        return false;
    }
}
