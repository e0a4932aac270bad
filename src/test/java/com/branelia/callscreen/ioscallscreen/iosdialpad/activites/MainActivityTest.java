/*
 * Checks the main screen's bottom tabs and its back-button rating prompt under Robolectric, with
 * the listed permissions granted before each test. The tab test clicks every tab in turn and
 * checks two things: that tab's panel is the visible topmost child of the panel container, and its
 * label takes the selected colour. It then builds fresh activities to check that the last tab
 * comes back and that a dial intent opens the keypad with its number. The rating test counts back
 * presses on one activity, then checks a later activity against the preferences the first one
 * wrote.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import org.robolectric.RuntimeEnvironment;

import com.branelia.callscreen.ioscallscreen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs before each test, so building MainActivity meets these permissions already granted.
     */
    @Before
    public void grant() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS",
                "android.permission.CALL_PHONE", "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG",
                "com.android.alarm.permission.SET_ALARM");
    }

    @Test
    public void eachTabShowsItsPanelAndTheLastOneComesBack() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each row holds a tab's button, its label and its panel, in click order; settings is
        // clicked last, which the reopen check below depends on.
        int[][] tabs = {{R.id.loutFav, R.id.tv_fav, R.id.fav_layout}, {R.id.loutRecent, R.id.tv_recent, R.id.layout_recent},
                {R.id.loutContact, R.id.tv_contact, R.id.contact_layout}, {R.id.loutKeypad, R.id.tv_keypad, R.id.keypad_layout},
                {R.id.loutSetting, R.id.tv_setting, R.id.setting_layout}};
        for (int[] tab : tabs) {
            activity.findViewById(tab[0]).performClick();
            assertOnTop(activity, tab[2]);
            assertEquals(ContextCompat.getColor(activity, R.color.bottom_tab_selected),
                    ((TextView) activity.findViewById(tab[1])).getCurrentTextColor());
        }
        // Favourites was selected first, so its label returning to the unselected colour shows
        // that selecting a tab deselects the others.
        assertEquals(ContextCompat.getColor(activity, R.color.bottom_tab_unselected), activity.favLabel.getCurrentTextColor());

        // A new activity restores the stored tab; settings was the last one clicked, so it opens
        // on the settings panel with that label selected.
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertOnTop(reopened, R.id.setting_layout);
        assertEquals(ContextCompat.getColor(activity, R.color.bottom_tab_selected), reopened.settingLabel.getCurrentTextColor());

        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5551234"));
        // An ACTION_DIAL intent with a tel: URI opens the keypad instead of the stored tab, and
        // the number text holds the URI's number without its scheme.
        MainActivity dialing = Robolectric.buildActivity(MainActivity.class, dial).setup().get();
        assertOnTop(dialing, R.id.keypad_layout);
        assertEquals("5551234", dialing.dialpadPanel.numberText.getText().toString());
        // The dial path also writes tab_order, here 4, to the preferences the activity keeps.
        assertEquals(4, dialing.preferences.preferences.getInt("tab_order", 0));
    }

    @Test
    public void ratingPromptOnTheFirstBackAndEveryThirdUntilRated() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // First back press: the prompt shows and the activity stays open.
        activity.onBackPressed();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertFalse(activity.isFinishing());
        prompt.dismiss();

        activity.onBackPressed();
        activity.onBackPressed();
        // Presses two and three show nothing new, so the latest dialog is still the dismissed one;
        // press four shows the prompt again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        activity.onBackPressed();
        prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());

        // OK records ratingGiven and starts a VIEW intent.
        prompt.findViewById(R.id.dialogButtonOK).performClick();
        assertTrue(activity.preferences.preferences.getBoolean("ratingGiven", false));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Reset so that a null latest dialog means this activity showed none.
        ShadowDialog.reset();
        again.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        // Once rated, back closes the screen without a prompt.
        assertTrue(again.isFinishing());
    }

    /**
     * The panel counts as shown only if it is visible and is the last child of mainPanels, which
     * is drawn above its siblings.
     */
    private static void assertOnTop(MainActivity activity, int panelId) {
        View panel = activity.findViewById(panelId);
        ViewGroup panels = activity.findViewById(R.id.mainPanels);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertSame(panel, panels.getChildAt(panels.getChildCount() - 1));
    }
}
