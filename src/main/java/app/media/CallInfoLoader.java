package app.media;

import android.app.Activity;
import android.telecom.Call;

import com.branelia.callscreen.ioscallscreen.CallerId.main.ParentCallActivity;

import java.util.ArrayList;
import java.util.List;

import app.adapter.QuickResponseAdapter;
import app.data.NamedFlag;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.QuickResponseActivity;

import app.calls.CallHelper;
import model.CallStateEvent;

/**
 * Loads the quick responses (kind 3), or reloads the call screen (kind 4): takes the calls the service holds and hands the one to show,
 * with its state, to the UI thread: a call that rings first, else the current call; then each other
 * call on hold, as a hold event, which draws the screen's held line.
 */
public final class CallInfoLoader implements Runnable {
    public final Activity activity;
    public final int kind;

    public CallInfoLoader(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            // Kind 3: the quick-response screen's list, read off the main thread and shown on it.
            QuickResponseActivity screen = (QuickResponseActivity) activity;
            ArrayList<NamedFlag> responses = screen.responseStore.load("quickResList", NamedFlag.class);
            screen.runOnUiThread(() -> {
                screen.responseList.setEmptyView(screen.emptyLayout);
                screen.responseAdapter = new QuickResponseAdapter(screen, screen.responseStore, responses);
                screen.responseList.setAdapter(screen.responseAdapter);
            });
            return;
        }
        if (kind != 4) return;
        ParentCallActivity screen = (ParentCallActivity) activity;
        List<Call> calls = CallHelper.getCalls(screen.getApplicationContext());
        Call call = null;
        if (calls != null) {
            for (Call ringing : calls) {
                if (ringing.getState() == Call.STATE_RINGING) call = ringing;
            }
        }
        if (call == null) call = CallHelper.getCurrentCall(screen.getApplicationContext());
        CallStateEvent event = call == null ? null : new CallStateEvent(call, call.getState());
        screen.runOnUiThread(new CallUiRunnable(screen, event, calls, 2));
        if (call == null) return;
        for (Call held : calls) {
            if (held != call && held.getState() == Call.STATE_HOLDING) {
                screen.runOnUiThread(new CallUiRunnable(screen, new CallStateEvent(held, Call.STATE_HOLDING), calls, 2));
            }
        }
    }
}
