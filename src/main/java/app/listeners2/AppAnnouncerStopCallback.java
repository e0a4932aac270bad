package app.listeners2;

import app.setup.AppSetupHelper;
import com.branelia.callscreen.ioscallscreen.CallerId.application.ICallApplication;

public final class AppAnnouncerStopCallback implements AppSetupHelper.SetupCallback {

    public final ICallApplication application;

    // Constructor injection
    public AppAnnouncerStopCallback(ICallApplication application) {
        this.application = application;
    }

    /**
     * Runs once setup reports completion and only passes the application to
     * ICallApplication.shutdownAnnouncer.
     */
    @Override
    public final void onSetupComplete() {
        ICallApplication.shutdownAnnouncer(this.application);
    }
}
