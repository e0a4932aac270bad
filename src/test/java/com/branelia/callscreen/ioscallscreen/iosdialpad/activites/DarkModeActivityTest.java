/*
 * Drives the dark-mode settings screen under Robolectric. The tests check that tapping a theme row
 * only moves its check mark, and that the choice is applied and stored once saved and dropped on
 * resume if not. They also check that the night resources give a black screen with light text. The
 * chosen mode is global to AppCompat, so the teardown resets it after every test.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.branelia.callscreen.ioscallscreen.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DarkModeActivityTest {

    @After
    public void followSystemAgain() {
        // AppCompatDelegate's default night mode belongs to the process and outlives the activity,
        // so without this reset a dark mode saved in one test would carry into the next.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void savedChoiceIsAppliedAndStored() {
        ActivityController<DarkModeActivity> controller = Robolectric.buildActivity(DarkModeActivity.class).setup();
        DarkModeActivity activity = controller.get();
        // With no saved choice, the default row's check mark is the one shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_default).getVisibility());

        // Tapping a row moves the check mark at once; applying and storing wait for the save
        // button.
        activity.findViewById(R.id.tv_dark).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_dark).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_default).getVisibility());
        activity.findViewById(R.id.text_save).performClick();

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The choice is kept under systemTheme in the app's preferences, and dark is stored as
        // 102; getInt falls back to 0 when nothing was saved.
        assertEquals(102, activity.getSharedPreferences("app.VideoStatusPref", 0).getInt("systemTheme", 0));
    }

    /**
     * The night qualifier makes Robolectric resolve the night resources, as a device set to dark
     * mode would.
     */
    @Test
    @Config(qualifiers = "night")
    public void inDarkModeTheScreenIsDarkWithLightText() {
        DarkModeActivity activity = Robolectric.buildActivity(DarkModeActivity.class).setup().get();
        View screen = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Color.BLACK, ((ColorDrawable) screen.getBackground()).getColor());
        // Luminance above 0.5 asserts light text without pinning an exact colour.
        assertTrue(Color.luminance(((TextView) activity.findViewById(R.id.tv_light)).getCurrentTextColor()) > 0.5f);
    }

    @Test
    public void unsavedChoiceIsDroppedOnResume() {
        ActivityController<DarkModeActivity> controller = Robolectric.buildActivity(DarkModeActivity.class).setup();
        DarkModeActivity activity = controller.get();
        activity.findViewById(R.id.tv_light).performClick();
        // Pausing and resuming makes the screen show the saved choice again, so the unsaved tap on
        // the light row is undone.
        controller.pause().resume();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_default).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_light).getVisibility());
        // Nothing was saved, so the key is still absent and reads back as the 0 fallback.
        assertEquals(0, activity.getSharedPreferences("app.VideoStatusPref", 0).getInt("systemTheme", 0));
    }
}
