package app.callscreen;

import android.view.View;

public class OwnerClickListener3 implements View.OnClickListener {

    public final SettingsView owner;

    public OwnerClickListener3(SettingsView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Same static toggle as OwnerClickListener4, so both act identically.
        SettingsView.togglePostCallScreen(owner);
    }

}
