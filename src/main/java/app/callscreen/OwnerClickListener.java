package app.callscreen;

import android.view.View;

public class OwnerClickListener implements View.OnClickListener {

    public final SettingsView owner;

    public OwnerClickListener(SettingsView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Same static toggle as OwnerClickListener2, so both act identically.
        SettingsView.toggleFlash(owner);
    }

}
