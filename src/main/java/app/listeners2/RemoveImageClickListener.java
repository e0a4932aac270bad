/*
 * Removes the custom caller image in the fake-call settings. It clears the image flag and bitmap,
 * shows the name's first letter on the avatar with the default background color, and hides the
 * delete button.
 */
package app.listeners2;

import android.text.TextUtils;
import android.view.View;

import com.branelia.callscreen.ioscallscreen.R;

import java.util.Locale;

import app.callscreen.FakeCallSettingsController;
import app.calls4.AppUtils;

public final class RemoveImageClickListener implements View.OnClickListener {
    public final FakeCallSettingsController settings;

    public RemoveImageClickListener(FakeCallSettingsController settings) {
        this.settings = settings;
    }

    @Override
    public final void onClick(View it) {
        FakeCallSettingsController settings = this.settings;

        settings.hasCustomImage = false;
        settings.customBitmap = null;
        String name = settings.nameField.getEditableText().toString();
        boolean isEmpty = TextUtils.isEmpty(name);
        // Example: a name starting with x shows X, and an empty name shows no letter. Uppercasing
        // uses the device locale.
        String initialText = isEmpty ? "" : name.substring(0, 1).toUpperCase(Locale.getDefault());
        int color = AppUtils.getColor(settings.activity, R.color.img_back_color);
        settings.avatarView.setTextAndBackgroundColor(initialText, color);
        settings.deleteButton.setVisibility(View.GONE);
    }
}
