package app.listeners2;

import app.setup.ScreenEventReceiver;
import com.branelia.callscreen.ioscallscreen.CallerId.application.ICallApplication;

public final class AppAnnouncerStopCallback implements ScreenEventReceiver.Callback {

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
    public final void onScreenEvent() {
        ICallApplication.shutdownAnnouncer(this.application);
    }
}
