package app.callscreen;

import android.view.View;

public class FlashRowClickListener implements View.OnClickListener {

    public final SettingsView owner;

    public FlashRowClickListener(SettingsView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Same static toggle as FlashSwitchClickListener, so both act identically.
        SettingsView.toggleFlash(owner);
    }

}
