/*
 * Keeps FakeCallSettingsController.savedName in step with each edit of the name field. While no
 * custom photo is set, it also redraws the avatar with the new first letter.
 */
package app.callscreen;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.calls4.AppUtils;

import com.branelia.callscreen.ioscallscreen.R;

import java.util.Locale;

public class NameWatcher implements TextWatcher {

    public final FakeCallSettingsController owner;

    public NameWatcher(FakeCallSettingsController owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Stored on each change, before the photo check, so savedName follows the field even while
        // a custom photo hides the initial.
        owner.savedName = s.toString();

        // The initial letter is only shown while no custom photo is set
        if (!owner.hasCustomImage) {
            owner.avatarView.setTextAndBackgroundColor(
                    TextUtils.isEmpty(s) ? "" : s.toString().substring(0, 1).toUpperCase(Locale.getDefault()),
                    AppUtils.getColor(owner.activity, R.color.img_back_color)
            );
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
