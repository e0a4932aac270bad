package app.callui;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.CallerId.main.FakeCallActivity;
import com.branelia.callscreen.ioscallscreen.R;

import app.listeners2.PresenterFinishListener;

/** The answered fake call's panel: the call controls, whose End closes the screen. */
public class PresenterHost {
    public final FakeCallActivity activity;
    public final View layout;

    public PresenterHost(FakeCallActivity activity) {
        this.activity = activity;
        layout = activity.findViewById(R.id.callControls);
        activity.findViewById(R.id.btnEndCall).setOnClickListener(new PresenterFinishListener(this));
    }
}
