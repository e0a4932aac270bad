package app.listeners2;

import com.branelia.callscreen.ioscallscreen.CallerId.application.ICallApplication;
import com.branelia.callscreen.ioscallscreen.CallerId.main.ParentCallActivity;

import app.setup.AppSetupHelper;

/**
 * restartApp only calls shutdownCallService, using the application context rather than the
 * activity.
 */
public final class ApplicationRestartListener implements AppSetupHelper.SetupCallback {
    public final ParentCallActivity activity;

    public ApplicationRestartListener(ParentCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void restartApp() {
        ICallApplication.shutdownCallService(activity.getApplicationContext());
    }
}
