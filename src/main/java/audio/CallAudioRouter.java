/*
 * Binds the in-call control panel of ParentCallActivity. The constructor finds each button by id
 * and wires it to a listener that receives this object; bindCall then refreshes visibility and
 * enabled state for the call being shown. Listeners reach the current call and the InCallService
 * through the public fields call and service, which bindCall replaces each time. Mute and route
 * appear on the buttons through onAudioStateChanged, which bindCall calls and which can also be
 * called alone.
 */
package audio;

import android.content.Context;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.callscreen.ioscallscreen.CallerId.application.ICallApplication;
import com.branelia.callscreen.ioscallscreen.CallerId.main.ParentCallActivity;
import com.branelia.callscreen.ioscallscreen.R;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import app.calls.CallHelper;
import app.keypad.KeypadController;
import app.listeners2.EndCallClickListener;
import app.listeners2.AudioRouteClickListener;
import app.listeners2.CallConferenceClickListener;
import app.listeners2.CallHoldToggleListener;
import app.listeners2.ShowKeypadClickListener;
import app.listeners2.ConferenceMergeClickListener;
import app.listeners2.MuteToggleClickListener;
import app.listeners2.OpenAddCallClickListener;
import app.listeners2.OpenContactsClickListener;
import app.listeners2.UnholdCallClickListener;
import app.listeners2.VideoCallOptionsListener;

/**
 * The call screen's control panel: mute, keypad, audio route, add call (merge with two calls),
 * video (swap with two calls), contacts, hold and end. It shows the audio route and mute state and
 * enables each control as the call's capabilities allow.
 */
public class CallAudioRouter {
    public final ParentCallActivity activity;
    public final Context context;
    /**
     * Reread in bindCall, so a service that connects after construction is picked up.
     */
    public InCallService service;
    /**
     * Set by bindCall and may be null; listeners act on whatever call was bound last.
     */
    public Call call;
    public boolean conferencePending;
    public Long whatsappDataId;
    public Long whatsappBusinessDataId;
    public final View controlsView;
    public final View muteButton;
    public final TextView speakerButton;
    public final View addCallButton;
    public final View mergeButton;
    public final View videoButton;
    public final View swapButton;
    public final View holdButton;
    public final KeypadController controller;

    /**
     * Views are found by id, so the activity's layout must already be set when this runs.
     */
    public CallAudioRouter(ParentCallActivity activity, MaterialTextView swapName, ImageView conferenceButton) {
        this.activity = activity;
        this.context = activity;
        // Requires the application object to be an ICallApplication, or the cast throws.
        this.service = ((ICallApplication) activity.getApplicationContext()).callService;
        controller = new KeypadController(activity);
        controlsView = activity.findViewById(R.id.callControls);
        muteButton = activity.findViewById(R.id.btnMute);
        speakerButton = activity.findViewById(R.id.btnSpeaker);
        addCallButton = activity.findViewById(R.id.btnAddCall);
        mergeButton = activity.findViewById(R.id.btnMerge);
        videoButton = activity.findViewById(R.id.btnVideo);
        swapButton = activity.findViewById(R.id.btnSwap);
        holdButton = activity.findViewById(R.id.btnHold);
        muteButton.setOnClickListener(new MuteToggleClickListener(this));
        activity.findViewById(R.id.btnKeypad).setOnClickListener(new ShowKeypadClickListener(this));
        speakerButton.setOnClickListener(new AudioRouteClickListener(this));
        addCallButton.setOnClickListener(new OpenAddCallClickListener(this));
        mergeButton.setOnClickListener(new ConferenceMergeClickListener(this));
        videoButton.setOnClickListener(new VideoCallOptionsListener(this));
        // The swap button and the held call's name line share the same action.
        swapButton.setOnClickListener(new UnholdCallClickListener(this));
        swapName.setOnClickListener(new UnholdCallClickListener(this));
        activity.findViewById(R.id.btnContacts).setOnClickListener(new OpenContactsClickListener(this));
        holdButton.setOnClickListener(new CallHoldToggleListener(this));
        activity.findViewById(R.id.btnEndCall).setOnClickListener(new EndCallClickListener(this));
        conferenceButton.setOnClickListener(new CallConferenceClickListener(this));
    }

    /** Shows the controls for the call on screen; with two calls merge and swap replace add and video. */
    public void bindCall(Call call, boolean isCurrent) {
        this.call = call;
        service = ((ICallApplication) activity.getApplicationContext()).callService;
        // The panel is shown even for a null call; the later steps then leave every button as it
        // was.
        controlsView.setVisibility(View.VISIBLE);
        if (call == null) return;
        List<Call> calls = CallHelper.getCalls(activity.getApplicationContext());
        // Root calls are counted rather than all calls, so a conference and its children can count
        // as a single call.
        List<Call> roots = calls == null ? null : CallHelper.getRootCalls(calls);
        // Two or more root calls swap add and video out for merge and swap.
        boolean twoCalls = roots != null && roots.size() > 1;
        addCallButton.setVisibility(twoCalls ? View.GONE : View.VISIBLE);
        videoButton.setVisibility(twoCalls ? View.GONE : View.VISIBLE);
        mergeButton.setVisibility(twoCalls ? View.VISIBLE : View.GONE);
        swapButton.setVisibility(twoCalls ? View.VISIBLE : View.GONE);
        Call.Details details = call.getDetails();
        // Merge is enabled when either other calls can join this one or the call itself allows
        // merging a conference.
        mergeButton.setEnabled(!call.getConferenceableCalls().isEmpty() || details.can(Call.Details.CAPABILITY_MERGE_CONFERENCE));
        // Either hold capability flag is enough to enable the button.
        holdButton.setEnabled(details.can(Call.Details.CAPABILITY_HOLD) || details.can(Call.Details.CAPABILITY_SUPPORT_HOLD));
        // Selected marks the hold button as active while this call is on hold.
        holdButton.setSelected(call.getState() == Call.STATE_HOLDING);
        // Shows the current route and mute at once instead of waiting for the next audio change.
        if (service != null && service.getCallAudioState() != null) {
            onAudioStateChanged(service.getCallAudioState());
        }
    }

    public void onAudioStateChanged(CallAudioState state) {
        // A null state is ignored and leaves both buttons as they were.
        if (state == null) return;
        updateMuteButton(muteButton, state.isMuted());
        int route = state.getRoute();
        // Bluetooth also selects the speaker button, so any route away from the earpiece and
        // headset shows as active.
        speakerButton.setSelected(route == CallAudioState.ROUTE_SPEAKER || route == CallAudioState.ROUTE_BLUETOOTH);
        // Earpiece and any other unlisted route fall back to the speaker label, only unselected.
        speakerButton.setText(route == CallAudioState.ROUTE_BLUETOOTH ? R.string.bluetooth
                : route == CallAudioState.ROUTE_SPEAKER ? R.string.speaker
                : route == CallAudioState.ROUTE_WIRED_HEADSET ? R.string.headset : R.string.speaker);
    }

    /**
     * Mute is shown only through the selected state; the drawable that state picks comes from the
     * button's own resources.
     */
    public void updateMuteButton(View button, boolean muted) {
        button.setSelected(muted);
    }
}
