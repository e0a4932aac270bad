package app.incall;

import android.content.Context;
import android.telecom.Call;
import android.view.View;
import android.widget.TextView;

import com.branelia.callscreen.ioscallscreen.CallerId.main.ParentCallActivity;
import com.branelia.callscreen.ioscallscreen.R;

import java.util.ArrayList;

import app.calls.VideoStatusPreferences;
import app.calls4.DialogHelper;
import app.calls4.QuickResponseListener;
import app.data.NamedFlag;
import app.listeners2.ReminderAlarmScheduler;
import app.listeners2.SmsOrOptionCallback;

/**
 * The incoming-call panel: answer and decline (which side answers follows "AnswerLeft"), reply
 * with a quick response, and "remind me", which sets an alarm and rejects the call.
 */
public class CallController implements View.OnClickListener {
    public final ParentCallActivity activity;
    public final Context context;
    public final VideoStatusPreferences preferences;
    public final View incomingPanel;
    public final TextView leftButton;
    public final TextView rightButton;
    public Call call;
    public String[] replyMessages = new String[0];

    public CallController(ParentCallActivity activity, VideoStatusPreferences preferences) {
        this.activity = activity;
        this.context = activity;
        this.preferences = preferences;
        incomingPanel = activity.findViewById(R.id.incomingPanel);
        leftButton = activity.findViewById(R.id.btnLeft);
        rightButton = activity.findViewById(R.id.btnRight);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        activity.findViewById(R.id.btnMessage).setOnClickListener(this);
        activity.findViewById(R.id.btnRemind).setOnClickListener(this);
    }

    public void showIncoming(Call call) {
        this.call = call;
        ArrayList<NamedFlag> responses = new QuickResponseListener(context).load("quickResList", NamedFlag.class);
        replyMessages = new String[responses.size()];
        for (int i = 0; i < responses.size(); i++) {
            replyMessages[i] = responses.get(i).name;
        }
        boolean answerLeft = preferences.preferences.getBoolean("AnswerLeft", true);
        (answerLeft ? leftButton : rightButton).setText(R.string.accept);
        (answerLeft ? leftButton : rightButton).setBackgroundResource(R.drawable.call_accept_bg);
        (answerLeft ? rightButton : leftButton).setText(R.string.decline);
        (answerLeft ? rightButton : leftButton).setBackgroundResource(R.drawable.call_decline_bg);
        incomingPanel.setVisibility(View.VISIBLE);
    }

    public void reset() {
        incomingPanel.setVisibility(View.GONE);
    }

    /** Rejects the ringing call, with a text to the caller unless the message is null. */
    public void rejectWithMessage(String message) {
        if (call != null) {
            call.reject(message != null, message);
        }
    }

    @Override
    public void onClick(View view) {
        if (call == null) return;
        int id = view.getId();
        if (id == R.id.btnMessage) {
            DialogHelper.showIncomingMessageSheet(activity, replyMessages, new SmsOrOptionCallback(this));
        } else if (id == R.id.btnRemind) {
            String[] options = new String[]{"In 5 minute", "In 10 minute", "In 30 minute"};
            DialogHelper.showReminderSheet(activity, options, new ReminderAlarmScheduler(this, new long[]{300000L, 600000L, 1800000L}));
        } else if ((id == R.id.btnLeft) == preferences.preferences.getBoolean("AnswerLeft", true)) {
            call.answer(call.getDetails().getVideoState());
        } else {
            rejectWithMessage(null);
        }
    }
}
