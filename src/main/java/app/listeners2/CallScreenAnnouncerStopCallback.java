package app.listeners2;

import com.branelia.callscreen.ioscallscreen.CallerId.application.ICallApplication;
import com.branelia.callscreen.ioscallscreen.CallerId.main.ParentCallActivity;

import app.setup.AppSetupHelper;

/**
 * onSetupComplete only calls shutdownAnnouncer, using the application context rather than the
 * activity.
 */
public final class CallScreenAnnouncerStopCallback implements AppSetupHelper.SetupCallback {
    public final ParentCallActivity activity;

    public CallScreenAnnouncerStopCallback(ParentCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupComplete() {
        ICallApplication.shutdownAnnouncer(activity.getApplicationContext());
    }
}
