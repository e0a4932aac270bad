package app.listeners2;

import com.branelia.callscreen.ioscallscreen.CallerId.application.ICallApplication;

import app.component.SettingsObserver;

/**
 * Holds the ICallApplication for SettingsObserver callbacks and declares no methods itself.
 */
public final class ApplicationHolder implements SettingsObserver.Listener {
    public final ICallApplication application;

    public ApplicationHolder(ICallApplication callDetailModel) {
        this.application = callDetailModel;
    }
}
