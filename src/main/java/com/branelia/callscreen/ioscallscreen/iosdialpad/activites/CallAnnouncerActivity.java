/*
 * Edits the settings for spoken caller announcements. onCreate binds the views, creates a
 * TextToSpeech engine and loads the stored preferences into public fields and widgets. It then
 * attaches listener objects that are handed the activity. Nothing is persisted until onSaveClicked
 * writes every setting and leaves the screen. onTestClicked speaks the before, middle and after
 * texts with the current engine. onDestroy stops and releases the engine.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import android.app.AlertDialog;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.branelia.callscreen.ioscallscreen.R;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;

import app.ads.AdManager;
import app.calls.VideoStatusPreferences;
import app.listeners.CallAnnouncerBeforeTextWatcher;
import app.listeners.CallAnnouncerAfterTextWatcher;
import app.listeners.CallAnnouncerMiddleTextWatcher;
import app.listeners2.CallAnnouncerChoiceListener;
import app.listeners2.CallAnnouncerSpeakCountClickListener;
import app.listeners2.CallAnnouncerTestClickListener;
import app.listeners2.CallAnnouncerBackClickListener;
import app.listeners2.CallAnnouncerSaveClickListener;
import app.listeners2.CallAnnouncerFadeTouchListener;
import app.listeners2.CallAnnouncerTouchAlphaListener;
import app.listeners2.CallAnnouncerTtsInitListener;
import app.listeners2.SpeechPitchSliderListener;
import app.listeners2.SpeechRateChangeListener;
import app.media.ActivityHolder;

public class CallAnnouncerActivity extends BaseActivity {
    public SwitchCompat unknownNumberSwitch;
    public RelativeLayout backLayout;
    public RelativeLayout speakCountLayout;
    public SwitchCompat callerNameSwitch;
    public MaterialTextView saveText;
    public SwitchCompat vibrateSwitch;
    public SwitchCompat silentSwitch;
    public MaterialTextView speakCountText;
    public AppCompatEditText afterEdit;
    public AppCompatEditText beforeEdit;
    public AppCompatEditText testEdit;
    public Slider rateSlider, pitchSlider;

    public AppCompatButton testButton;
    public VideoStatusPreferences prefs;
    /**
     * Multiplier where 1 is normal pitch; onCreate replaces it with the stored value, raised to
     * 0.1 when that value is zero or negative.
     */
    public float speechPitch = 1;
    public TextToSpeech tts;
    public View bottomLine;
    /**
     * Taken only from the test field and used only for test speech; it is never saved.
     */
    public String middleText = "";
    /**
     * Kept as a string from "1" to "10" so that it matches the dialog's labels and indexOf can
     * find the preselected entry.
     */
    public String speakCount = "1";
    public float speechRate = 1;
    public String beforeText = "";
    public String afterText = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_announcer);
        AdManager.getInstance(this).loadNativeBannerAd((ViewGroup) this.findViewById(R.id.native_banner_container), (TextView) this.findViewById(R.id.txtNoSpace), AdManager.admobNativeBannerId, AdManager.fbNativeBannerId);
        backLayout = findViewById(R.id.back_layout);
        saveText = findViewById(R.id.text_save);
        Toolbar toolbar = findViewById(R.id.toolbar);
        MaterialTextView toolbarTitle = findViewById(R.id.toolbarTitle);
        bottomLine = this.findViewById(R.id.viewBottomLine);
        callerNameSwitch = this.findViewById(R.id.switch_caller_name);
        unknownNumberSwitch = this.findViewById(R.id.switch_unknown_number);
        vibrateSwitch = this.findViewById(R.id.switch_enable_vibrate);
        silentSwitch = this.findViewById(R.id.switch_enable_silent);
        speakCountText = this.findViewById(R.id.tvSpeakCount);
        speakCountLayout = this.findViewById(R.id.loutSpeakCount);
        beforeEdit = this.findViewById(R.id.edt_before);
        afterEdit = this.findViewById(R.id.edt_after);
        testEdit = this.findViewById(R.id.edt_test);
        rateSlider = this.findViewById(R.id.slider_speech_rate);
        pitchSlider = this.findViewById(R.id.slider_pitch);
        testButton = this.findViewById(R.id.button_test);
        prefs = new VideoStatusPreferences(this);
        // Engine initialisation completes asynchronously and reports its status to
        // CallAnnouncerTtsInitListener.
        tts = new TextToSpeech(this, new CallAnnouncerTtsInitListener(this));
        backLayout.setOnTouchListener(new CallAnnouncerFadeTouchListener(this));
        backLayout.setOnClickListener(new CallAnnouncerBackClickListener(this));
        saveText.setOnTouchListener(new CallAnnouncerTouchAlphaListener(this));
        saveText.setOnClickListener(new CallAnnouncerSaveClickListener(this));
        speakCountLayout.setOnClickListener(new CallAnnouncerSpeakCountClickListener(this));
        testButton.setOnClickListener(new CallAnnouncerTestClickListener(this));
        // These keys and defaults must match the keys written in onSaveClicked, or saved values
        // will not be read back.
        String storedCount = prefs.preferences.getString("speak_count", "1");
        speakCount = storedCount;
        speakCountText.setText(storedCount);
        callerNameSwitch.setChecked(prefs.preferences.getBoolean("speak_name", false));
        unknownNumberSwitch.setChecked(prefs.preferences.getBoolean("speak_unknown", false));
        vibrateSwitch.setChecked(prefs.preferences.getBoolean("speak_in_vibrate", false));
        silentSwitch.setChecked(prefs.preferences.getBoolean("speak_in_silent", false));
        beforeText = prefs.preferences.getString("txt_before", "");
        // The default suffix means an unedited setup tests as " <name> is calling", since the
        // before text defaults to empty.
        afterText = prefs.preferences.getString("txt_after", "is calling");
        speechRate = prefs.preferences.getFloat("speech_rate", 1);
        speechPitch = prefs.preferences.getFloat("speech_pitch", 1);
        // A stored rate or pitch of zero or less is replaced by 0.1 before it reaches the engine
        // and the slider; for example, a stored 0 becomes 0.1.
        if (speechRate <= 0) {
            speechRate = 0.1f;
        }
        tts.setSpeechRate(speechRate);
        if (speechPitch <= 0) {
            speechPitch = 0.1f;
        }
        tts.setPitch(speechPitch);
        beforeEdit.setText(beforeText);
        afterEdit.setText(afterText);
        // The watchers are attached after setText, so loading the saved text does not trigger
        // them.
        beforeEdit.addTextChangedListener(new CallAnnouncerBeforeTextWatcher(this));
        afterEdit.addTextChangedListener(new CallAnnouncerAfterTextWatcher(this));
        testEdit.addTextChangedListener(new CallAnnouncerMiddleTextWatcher(this));
        // The slider value is set before its change listener is added, so the initial value does
        // not trigger the listener.
        rateSlider.setValue(speechRate);
        SpeechRateChangeListener rateListener = new SpeechRateChangeListener(this);
        rateSlider.addOnChangeListener(rateListener);
        pitchSlider.setValue(speechPitch);
        SpeechPitchSliderListener pitchListener = new SpeechPitchSliderListener(this);
        pitchSlider.addOnChangeListener(pitchListener);
    }


    public void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        backPressedDispatcher.onBackPressed();
    }

    public void onSaveClicked(View view) {
        // Each put is followed by a synchronous commit, so all nine keys are on disk before the
        // screen closes at the end.
        prefs.editor.putString("txt_before", this.beforeText);
        prefs.editor.commit();
        prefs.editor.putString("txt_after", this.afterText);
        prefs.editor.commit();
        prefs.editor.putBoolean("speak_name", this.callerNameSwitch.isChecked());
        prefs.editor.commit();
        prefs.editor.putBoolean("speak_unknown", this.unknownNumberSwitch.isChecked());
        prefs.editor.commit();
        prefs.editor.putBoolean("speak_in_vibrate", this.vibrateSwitch.isChecked());
        prefs.editor.commit();
        prefs.editor.putBoolean("speak_in_silent", this.silentSwitch.isChecked());
        prefs.editor.commit();
        prefs.editor.putString("speak_count", this.speakCount);
        prefs.editor.commit();
        prefs.editor.putFloat("speech_rate", this.speechRate);
        prefs.editor.commit();
        prefs.editor.putFloat("speech_pitch", this.speechPitch);
        prefs.editor.commit();
        onBackPressed();
    }

    public void onSpeakCountClicked(View view) {
        String[] countLabels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
        // Local copy of the current count, used to find which entry starts out checked.
        String speakCount = this.speakCount;
        ActivityHolder callback = new ActivityHolder(this);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        Object[] colorArgs = new Object[1];
        // title colour as an RGB hex string without alpha
        colorArgs[0] = ContextCompat.getColor(this, R.color.black) & 0xffffff;
        alertDialog.setTitle(Html.fromHtml("<font color='" + String.format("#%06x", colorArgs) + "'>Announcement Count</font>"));
        final ArrayList countItems = new ArrayList<>(Arrays.asList(countLabels));
        // The adapter shows the same labels, in the same order, as countItems, so a clicked
        // position maps to the matching list entry.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter(this, R.layout.sort_dialog, countLabels);

        // If the stored count is not among the labels, this is -1 and no entry starts out checked.
        final int checkedItem = countItems.indexOf(speakCount);
        // The choice listener gets the label list, to turn a clicked position into its count
        // string, and a holder for this activity.
        alertDialog.setSingleChoiceItems(arrayAdapter, checkedItem, new CallAnnouncerChoiceListener(countItems, callback));
        AlertDialog dialog = alertDialog.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void onTestClicked(View view) {
        // For example, before "", middle "Sam" and after "is calling" give " Sam is calling"; the
        // spaces are always added, even when a part is empty.
        String speechText = beforeText + " " + middleText + " " + afterText;
        // QUEUE_ADD queues repeated taps after the current speech instead of cutting it off, and
        // the activity's hash code serves as the utterance id.
        tts.speak(speechText, TextToSpeech.QUEUE_ADD, null, "" + hashCode());
    }

    @Override
    public void onDestroy() {
        if (tts != null) {
            // Stopping before shutdown ends any speech still queued, and shutdown releases the
            // engine when the screen is destroyed.
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }
}
