/*
 * Drives the real incoming-call panel for a telecom Call. The constructor finds the views and
 * registers this one object for every button and for the slider. showIncoming stores the call,
 * loads the quick replies and picks either the slider or the image buttons from preferences. The
 * listener methods then answer or reject that stored call. Every action depends on showIncoming
 * having run first, because a null call makes them do nothing.
 */
package app.incall;

import android.content.Context;
import android.net.Uri;
import android.telecom.Call;
import android.view.View;
import android.widget.ImageView;

import com.branelia.callscreen.ioscallscreen.CallerId.main.ParentCallActivity;
import com.branelia.callscreen.ioscallscreen.R;
import com.bumptech.glide.Glide;
import com.ncorti.slidetoact.SlideToActView;

import java.util.ArrayList;

import app.calls.VideoStatusPreferences;
import app.calls4.DialogHelper;
import app.calls4.JsonPrefsStore;
import app.data.NamedFlag;
import app.listeners2.ReminderAlarmScheduler;
import app.listeners2.ReplyMessageCallback;

/**
 * The incoming-call panel in the chosen button style, as the theme previews show it: slide to answer
 * for "default", else the style's answer and decline images (CallGreen and CallRed, answer on the
 * side that "AnswerLeft" says); decline, reply with a quick response, and "remind me", which sets an
 * alarm and rejects the call.
 */
public class CallController implements View.OnClickListener, SlideToActView.OnSlideCompleteListener {
    public final ParentCallActivity activity;
    public final Context context;
    public final VideoStatusPreferences preferences;
    public final View incomingPanel;
    public final SlideToActView slideToAnswer;
    public final View answerButtons;
    public final ImageView leftButton;
    public final ImageView rightButton;
    /**
     * Set only by showIncoming; while it is null, clicks and slides are ignored.
     */
    public Call call;
    /**
     * Starts as an empty array so the reply sheet is never handed null; it is refilled from the
     * saved quick responses on each showIncoming.
     */
    public String[] replyMessages = new String[0];

    /**
     * Each lookup is used at once to attach a listener, so a button id missing from the activity's
     * layout throws NullPointerException here.
     */
    public CallController(ParentCallActivity activity, VideoStatusPreferences preferences) {
        this.activity = activity;
        this.context = activity;
        this.preferences = preferences;
        incomingPanel = activity.findViewById(R.id.incomingPanel);
        slideToAnswer = activity.findViewById(R.id.slide_to_answer);
        answerButtons = activity.findViewById(R.id.answerButtons);
        leftButton = activity.findViewById(R.id.btnLeft);
        rightButton = activity.findViewById(R.id.btnRight);
        // All five buttons share this single onClick, which tells them apart by view id.
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        slideToAnswer.setOnSlideCompleteListener(this);
        // As the fake call's slider: it completes and resets at once.
        slideToAnswer.setAnimDuration(1L);
        activity.findViewById(R.id.btnDecline).setOnClickListener(this);
        activity.findViewById(R.id.btnMessage).setOnClickListener(this);
        activity.findViewById(R.id.btnRemind).setOnClickListener(this);
    }

    public void showIncoming(Call call) {
        this.call = call;
        // Only the name of each saved entry is kept, in the same order.
        ArrayList<NamedFlag> responses = new JsonPrefsStore(context).load("quickResList", NamedFlag.class);
        replyMessages = new String[responses.size()];
        for (int i = 0; i < responses.size(); i++) {
            replyMessages[i] = responses.get(i).name;
        }
        // AnswerLeft defaults to true, so answer sits on the left unless the preference has been
        // turned off.
        boolean answerLeft = preferences.preferences.getBoolean("AnswerLeft", true);
        String acceptImage = preferences.preferences.getString("CallGreen", "default");
        // Slider mode applies whenever the stored answer image contains "default", including when
        // CallGreen was never set; a saved image string without that word selects the two image
        // buttons instead.
        boolean slide = acceptImage.contains("default");
        // Clears any earlier completed slide so the next call starts from the beginning.
        slideToAnswer.resetSlider();
        slideToAnswer.setVisibility(slide ? View.VISIBLE : View.GONE);
        answerButtons.setVisibility(slide ? View.GONE : View.VISIBLE);
        if (!slide) {
            // The answer image goes to the AnswerLeft side and the decline image to the other
            // side; both strings are parsed as URIs.
            Glide.with(context).load(Uri.parse(acceptImage)).into(answerLeft ? leftButton : rightButton);
            Glide.with(context).load(Uri.parse(preferences.preferences.getString("CallRed", "default"))).into(answerLeft ? rightButton : leftButton);
        }
        (answerLeft ? leftButton : rightButton).setContentDescription(context.getString(R.string.accept));
        (answerLeft ? rightButton : leftButton).setContentDescription(context.getString(R.string.decline));
        incomingPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSlideComplete(SlideToActView view) {
        // Answers with the video state the call already reports, rather than forcing audio.
        if (call != null) call.answer(call.getDetails().getVideoState());
    }

    /**
     * Only hides the panel; call and replyMessages keep their values until the next showIncoming.
     */
    public void reset() {
        incomingPanel.setVisibility(View.GONE);
    }

    /** Rejects the ringing call, with a text to the caller unless the message is null. */
    public void rejectWithMessage(String message) {
        if (call != null) {
            // The first argument tells telecom whether to send the text at all, so a null message
            // rejects without a reply.
            call.reject(message != null, message);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks do nothing until showIncoming has set a call.
        if (call == null) return;
        int id = view.getId();
        if (id == R.id.btnMessage) {
            DialogHelper.showIncomingMessageSheet(activity, replyMessages, new ReplyMessageCallback(this));
        } else if (id == R.id.btnRemind) {
            String[] options = new String[]{"In 5 minute", "In 10 minute", "In 30 minute"};
            // The delays line up with the labels by index and are in milliseconds: 300000 is 5 ×
            // 60 × 1000, followed by 10 and 30 minutes.
            DialogHelper.showReminderSheet(activity, options, new ReminderAlarmScheduler(this, new long[]{300000L, 600000L, 1800000L}));
        } else if (id != R.id.btnDecline && (id == R.id.btnLeft) == preferences.preferences.getBoolean("AnswerLeft", true)) {
            call.answer(call.getDetails().getVideoState());
        } else {
            rejectWithMessage(null);
        }
    }
}
