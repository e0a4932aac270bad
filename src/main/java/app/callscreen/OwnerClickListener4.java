package app.callscreen;

import android.view.View;

public class OwnerClickListener4 implements View.OnClickListener {

    public final SettingsView owner;

    public OwnerClickListener4(SettingsView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Same static toggle as OwnerClickListener3, so both act identically.
        SettingsView.togglePostCallScreen(owner);
    }

}
