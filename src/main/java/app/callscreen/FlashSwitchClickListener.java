package app.callscreen;

import android.view.View;

public class FlashSwitchClickListener implements View.OnClickListener {

    public final SettingsView owner;

    public FlashSwitchClickListener(SettingsView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Same static toggle as FlashRowClickListener, so both act identically.
        SettingsView.toggleFlash(owner);
    }

}
