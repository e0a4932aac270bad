/*
 * Adapts ICallApplication.shutdownAnnouncer to ScreenEventReceiver.Callback, holding the fake call
 * activity only to get a context from it.
 */
package app.listeners2;

import com.branelia.callscreen.ioscallscreen.CallerId.application.ICallApplication;
import com.branelia.callscreen.ioscallscreen.CallerId.main.FakeCallActivity;

import app.setup.ScreenEventReceiver;

/**
 * onScreenEvent only calls shutdownAnnouncer, using the fake call activity's application context.
 */
public final class FakeCallAnnouncerStopCallback implements ScreenEventReceiver.Callback {
    public final FakeCallActivity activity;

    public FakeCallAnnouncerStopCallback(FakeCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScreenEvent() {
        // The activity's application context is passed, not the activity itself, and the context
        // is looked up on each event.
        ICallApplication.shutdownAnnouncer(activity.getApplicationContext());
    }
}
