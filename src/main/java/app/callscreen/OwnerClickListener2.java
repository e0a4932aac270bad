package app.callscreen;

import android.view.View;

public class OwnerClickListener2 implements View.OnClickListener {

    public final SettingsView owner;

    public OwnerClickListener2(SettingsView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Same static toggle as OwnerClickListener, so both act identically.
        SettingsView.toggleFlash(owner);
    }

}
