/*
 * Drives the call-announcer settings screen end to end. It flips two switches, picks a repeat
 * count from a dialog list, fills in the text and sliders, speaks a sample and saves. A second
 * activity is then built to show that the saved values load again. That check works only because
 * the save step writes the preferences file the new activity reads, so the steps must stay in this
 * order.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.branelia.callscreen.ioscallscreen.R;
import com.google.android.material.slider.Slider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class CallAnnouncerActivityTest {

    @Test
    public void settingsAreSavedShownAgainAndTestSpeaksTheSample() {
        CallAnnouncerActivity screen = Robolectric.buildActivity(CallAnnouncerActivity.class).setup().get();
        screen.findViewById(R.id.switch_caller_name).performClick();
        screen.findViewById(R.id.switch_enable_silent).performClick();
        screen.findViewById(R.id.loutSpeakCount).performClick();
        // The count dialog is the latest one shown. Position 2 is expected to be stored and shown
        // as "3".
        ListView counts = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
        shadowOf(counts).performItemClick(2);
        // Lets the work posted by the item click run before the fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.edt_before)).setText("Hey");
        ((EditText) screen.findViewById(R.id.edt_test)).setText("Bob");
        ((EditText) screen.findViewById(R.id.edt_after)).setText("calls");
        ((Slider) screen.findViewById(R.id.slider_speech_rate)).setValue(1.5f);
        ((Slider) screen.findViewById(R.id.slider_pitch)).setValue(0.5f);

        // The sample is the before text, the test name and the after text joined with spaces,
        // hence "Hey Bob calls".
        screen.findViewById(R.id.button_test).performClick();
        ShadowTextToSpeech tts = shadowOf(screen.tts);
        assertEquals("Hey Bob calls", tts.getLastSpokenText());
        // QUEUE_ADD puts the sample after anything already queued instead of cutting it off.
        assertEquals(TextToSpeech.QUEUE_ADD, tts.getQueueMode());

        screen.findViewById(R.id.text_save).performClick();
        // Saving is expected to close the screen.
        assertTrue(screen.isFinishing());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app.VideoStatusPref", 0);
        assertEquals("3", prefs.getString("speak_count", null));
        assertEquals("Hey", prefs.getString("txt_before", null));
        assertEquals("calls", prefs.getString("txt_after", null));
        // Each default is the opposite of the expected value, so a key that was never written
        // fails. Only the two switches clicked above are expected on.
        assertTrue(prefs.getBoolean("speak_name", false));
        assertTrue(!prefs.getBoolean("speak_unknown", true));
        assertTrue(!prefs.getBoolean("speak_in_vibrate", true));
        assertTrue(prefs.getBoolean("speak_in_silent", false));
        assertEquals(1.5f, prefs.getFloat("speech_rate", 0), 0.001);
        assertEquals(0.5f, prefs.getFloat("speech_pitch", 0), 0.001);

        // A fresh activity has no state from the first one, so what it shows must come from the
        // saved preferences.
        CallAnnouncerActivity again = Robolectric.buildActivity(CallAnnouncerActivity.class).setup().get();
        assertTrue(((SwitchCompat) again.findViewById(R.id.switch_caller_name)).isChecked());
        assertTrue(((SwitchCompat) again.findViewById(R.id.switch_enable_silent)).isChecked());
        assertEquals("3", ((TextView) again.findViewById(R.id.tvSpeakCount)).getText().toString());
        assertEquals("Hey", ((EditText) again.findViewById(R.id.edt_before)).getText().toString());
        assertEquals(1.5f, ((Slider) again.findViewById(R.id.slider_speech_rate)).getValue(), 0.001);
        assertEquals(0.5f, ((Slider) again.findViewById(R.id.slider_pitch)).getValue(), 0.001);
    }
}
