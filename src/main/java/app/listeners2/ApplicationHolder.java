package app.listeners2;

import com.branelia.callscreen.ioscallscreen.CallerId.application.ICallApplication;

import app.component.ApplicationComponent;

/**
 * Holds the ICallApplication for ApplicationComponent callbacks and declares no methods itself.
 */
public final class ApplicationHolder implements ApplicationComponent.ApplicationComponentListener {
    public final ICallApplication application;

    public ApplicationHolder(ICallApplication callDetailModel) {
        this.application = callDetailModel;
    }
}
