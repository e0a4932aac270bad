/*
 * Hides the keyboard for FavActivity's search field when Enter is released, and makes the field
 * lose and regain focusability so it gives up focus.
 */
package app.listeners2;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.FavActivity;

public final class FavKeyListener implements View.OnKeyListener {
    public final FavActivity activity;

    public FavKeyListener(FavActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        FavActivity activity = this.activity;
        // if the event is a key up event on the enter button
        if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER) &&
                (event.getAction() == KeyEvent.ACTION_UP)) {
            // hide the keyboard and reset the field's focus
            InputMethodManager imm = (InputMethodManager) activity.
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.searchEditText.getWindowToken(), 0);
            // Turning focusable off clears the field's focus. Turning it and touch focus back on
            // lets a later tap focus the field again.
            activity.searchEditText.setFocusable(false);
            activity.searchEditText.setFocusable(true);
            activity.searchEditText.setFocusableInTouchMode(true);

            // Both paths return false, so the event is never consumed and the field keeps its
            // normal key handling.
            return false;
        }

        return false;
    }
}
