/*
 * Connects a screen event from ScreenEventReceiver to stopping the call announcer; the activity
 * serves only as a way to reach the application context.
 */
package app.listeners2;

import com.branelia.callscreen.ioscallscreen.CallerId.application.ICallApplication;
import com.branelia.callscreen.ioscallscreen.CallerId.main.ParentCallActivity;

import app.setup.ScreenEventReceiver;

/**
 * onScreenEvent only calls shutdownAnnouncer, using the application context rather than the
 * activity.
 */
public final class CallScreenAnnouncerStopCallback implements ScreenEventReceiver.Callback {
    /**
     * Kept only to get the application context; the callback keeps this activity referenced for as
     * long as it lives itself.
     */
    public final ParentCallActivity activity;

    public CallScreenAnnouncerStopCallback(ParentCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScreenEvent() {
        ICallApplication.shutdownAnnouncer(activity.getApplicationContext());
    }
}
