/*
 * Builds the in-call keypad. The constructor finds its views and gives each of the twelve keys,
 * plus hide and end, its own listener object holding this controller. appendDigit shows a digit in
 * the number field and, while currentCall is set, also sends it on that call as a short DTMF tone.
 * The call is not supplied here, so it must be assigned to currentCall from outside before key
 * presses produce tones.
 */
package app.keypad;

import android.app.Activity;
import android.telecom.Call;
import android.view.View;
import android.widget.TextView;

import com.branelia.callscreen.ioscallscreen.R;

import app.listeners2.KeypadEndCallClickListener;
import app.listeners2.DialHashListener;
import app.listeners2.DialPadDigit1ClickListener;
import app.listeners2.DialPadDigit9ClickListener;
import app.listeners2.KeypadDigit3Listener;
import app.listeners2.DialpadStarClickListener;
import app.listeners2.Key6ClickListener;
import app.listeners2.Key8ClickListener;
import app.listeners2.KeypadDigit5Listener;
import app.listeners2.KeypadDigit7Listener;
import app.listeners2.KeypadDigit4Listener;
import app.listeners2.KeypadTwoClickListener;
import app.listeners2.HideKeypadClickListener;
import app.listeners2.ZeroKeyClickListener;

/**
 * The keypad over the call screen: each key shows its digit and sends it as a DTMF tone on the
 * call the keypad was opened for.
 */
public class KeypadController {
    public final Activity activity;
    public final View callOverlay;
    public final TextView numberText;
    public final View deleteButton;
    public final View recentButton;
    public final View bottomBar;
    /**
     * Stays null unless it is assigned; while it is null, a key press only shows the digit.
     */
    public Call currentCall;
    public boolean callStarted;

    /**
     * Each lookup is used at once to attach a listener, so every key id must exist in the
     * activity's layout or this throws NullPointerException.
     */
    public KeypadController(Activity activity) {
        this.activity = activity;
        callOverlay = activity.findViewById(R.id.callOverlay);
        numberText = activity.findViewById(R.id.numberText);
        deleteButton = activity.findViewById(R.id.deleteButton);
        recentButton = activity.findViewById(R.id.recentButton);
        bottomBar = activity.findViewById(R.id.bottomBar);
        activity.findViewById(R.id.key_0).setOnClickListener(new ZeroKeyClickListener(this));
        activity.findViewById(R.id.key_1).setOnClickListener(new DialPadDigit1ClickListener(this));
        activity.findViewById(R.id.key_2).setOnClickListener(new KeypadTwoClickListener(this));
        activity.findViewById(R.id.key_3).setOnClickListener(new KeypadDigit3Listener(this));
        activity.findViewById(R.id.key_4).setOnClickListener(new KeypadDigit4Listener(this));
        activity.findViewById(R.id.key_5).setOnClickListener(new KeypadDigit5Listener(this));
        activity.findViewById(R.id.key_6).setOnClickListener(new Key6ClickListener(this));
        activity.findViewById(R.id.key_7).setOnClickListener(new KeypadDigit7Listener(this));
        activity.findViewById(R.id.key_8).setOnClickListener(new Key8ClickListener(this));
        activity.findViewById(R.id.key_9).setOnClickListener(new DialPadDigit9ClickListener(this));
        activity.findViewById(R.id.key_star).setOnClickListener(new DialpadStarClickListener(this));
        activity.findViewById(R.id.key_hash).setOnClickListener(new DialHashListener(this));
        activity.findViewById(R.id.keypadHide).setOnClickListener(new HideKeypadClickListener(this));
        activity.findViewById(R.id.keypadEnd).setOnClickListener(new KeypadEndCallClickListener(this));
    }

    /**
     * Telecom DTMF accepts 0 to 9, *, # and A to D as the digit.
     */
    public void appendDigit(char digit) {
        // The digit is shown even when there is no call to send it to.
        numberText.append(String.valueOf(digit));
        if (currentCall != null) {
            // Starting and stopping back to back makes each press one short tone instead of a held
            // one.
            currentCall.playDtmfTone(digit);
            currentCall.stopDtmfTone();
        }
    }
}
