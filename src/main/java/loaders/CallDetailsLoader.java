package loaders;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telecom.Call;

import com.branelia.callscreen.ioscallscreen.CallerId.main.ParentCallActivity;
import com.branelia.callscreen.ioscallscreen.CallerId.service.CallService;
import com.branelia.callscreen.ioscallscreen.R;

import app.calls.CallHelper;
import app.calls4.CallUtils;
import app.listeners2.ActiveCallNotificationTask;
import model.CallData;

/**
 * Looks up who is on the call (off the main thread), fills the call's data and has the service post
 * the ongoing-call notification with it, when the call is still the one the call screen shows (of
 * two calls, a swap changes both). Without a service (not bound) nothing is posted.
 */
public final class CallDetailsLoader implements Runnable {
    public final ParentCallActivity activity;
    public final Call call;
    public final boolean fromNotification;
    public final CallData data;
    public final CallService service;

    public CallDetailsLoader(ParentCallActivity activity, Call call, boolean fromNotification, CallData data, CallService service) {
        this.activity = activity;
        this.call = call;
        this.fromNotification = fromNotification;
        this.data = data;
        this.service = service;
    }

    @Override
    public void run() {
        if (service == null || call == null) return;
        Context context = activity != null ? activity : service;
        if (call.getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE)) {
            data.title = "Conference Call";
        } else {
            String number = call.getDetails().getHandle() == null ? null : call.getDetails().getHandle().getSchemeSpecificPart();
            String name = number == null ? null : CallUtils.lookupContactName(context, number);
            data.title = name != null ? name : number;
            data.subText = name != null ? number : null;
        }
        int state = call.getState();
        data.text = context.getString(state == Call.STATE_HOLDING ? R.string.hold
                : state == Call.STATE_DIALING || state == Call.STATE_CONNECTING ? R.string.dialing : R.string.ongoing_call);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (call == CallHelper.getCurrentCall(service.getApplicationContext())) new ActiveCallNotificationTask(service, data, call, fromNotification).run();
        });
    }
}
