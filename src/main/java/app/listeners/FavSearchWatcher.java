/*
 * Sends every change in the favorites search field to the adapter's filter, so the list narrows
 * with each typed character and widens again as characters are deleted.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.FavActivity;

public class FavSearchWatcher implements TextWatcher {
    final FavActivity activity;

    public FavSearchWatcher(FavActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {

    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
           activity.adapter.filter.filter(String.valueOf(charSequence));
    }
}
