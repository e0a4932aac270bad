package app.callscreen;

import android.view.View;

public class PostCallSwitchClickListener implements View.OnClickListener {

    public final SettingsView owner;

    public PostCallSwitchClickListener(SettingsView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Same static toggle as PostCallRowClickListener, so both act identically.
        SettingsView.togglePostCallScreen(owner);
    }

}
