/*
 * Wires the fake call's ringing panel. The constructor finds the views and gives each button its
 * own listener object, and each listener holds a reference to this view. A completed slide calls
 * the activity's answerCall. Every field is final and set in the constructor, so the listeners can
 * read them through this object.
 */
package app.incall;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.callscreen.ioscallscreen.CallerId.main.FakeCallActivity;
import com.branelia.callscreen.ioscallscreen.R;
import com.ncorti.slidetoact.SlideToActView;

import app.calls.VideoStatusPreferences;
import app.listeners2.ActivityFinishListener;
import app.listeners2.AnswerSwipeFinishListener;
import app.listeners2.AnswerSwipeReverseListener;
import app.listeners2.DeclineReasonClickListener;
import app.listeners2.ReminderDelayClickListener;

/**
 * The fake call's ringing panel: slide to answer, or the two theme buttons (CallGreen and CallRed,
 * answer on the left unless "AnswerLeft" is off); decline, decline with a message, remind me.
 */
public class IncomingCallView implements SlideToActView.OnSlideCompleteListener {
    public final FakeCallActivity activity;
    public final Context context;
    public final VideoStatusPreferences preferences;
    public final View root;
    public final SlideToActView slideToAnswer;
    public final TextView slideHint;
    public final View customButtons;
    public final ImageView leftButton;
    public final ImageView rightButton;

    public IncomingCallView(FakeCallActivity activity, VideoStatusPreferences preferences) {
        this.activity = activity;
        this.context = activity;
        this.preferences = preferences;
        root = activity.findViewById(R.id.fake_incoming);
        // Only the slider is looked up inside the panel root; the other views are found in the
        // whole activity.
        slideToAnswer = root.findViewById(R.id.slide_to_answer);
        slideHint = activity.findViewById(R.id.slide_hint);
        customButtons = activity.findViewById(R.id.fake_custom_buttons);
        leftButton = activity.findViewById(R.id.fake_left_button);
        rightButton = activity.findViewById(R.id.fake_right_button);
        slideToAnswer.setOnSlideCompleteListener(this);
        // The left and right buttons get different listener classes, so what each side does is
        // decided by those classes, not by AnswerLeft here.
        leftButton.setOnClickListener(new AnswerSwipeReverseListener(this));
        rightButton.setOnClickListener(new AnswerSwipeFinishListener(this));
        // Decline, message and remind each get a separate listener object, all holding this view.
        activity.findViewById(R.id.fake_decline).setOnClickListener(new ActivityFinishListener(this));
        activity.findViewById(R.id.fake_message).setOnClickListener(new DeclineReasonClickListener(this));
        activity.findViewById(R.id.fake_remind).setOnClickListener(new ReminderDelayClickListener(this));
    }

    @Override
    public void onSlideComplete(SlideToActView view) {
        // Answering is left to the activity; this class keeps no call state of its own.
        activity.answerCall();
    }
}
