/*
 * Copies each change of the number field into FakeCallSettingsController.savedNumber, so the
 * stored value follows what the user types. The before and after hooks do nothing.
 */
package app.callscreen;

import android.text.Editable;
import android.text.TextWatcher;

public class NumberWatcher implements TextWatcher {

    public final FakeCallSettingsController owner;

    public NumberWatcher(FakeCallSettingsController owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        owner.savedNumber = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
