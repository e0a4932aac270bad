package app.callscreen;

import android.view.View;

public class PostCallRowClickListener implements View.OnClickListener {

    public final SettingsView owner;

    public PostCallRowClickListener(SettingsView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Same static toggle as PostCallSwitchClickListener, so both act identically.
        SettingsView.togglePostCallScreen(owner);
    }

}
