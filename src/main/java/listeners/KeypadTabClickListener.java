/*
 * Highlights the keypad tab, resets the dial pad and saves 4 under tab_order.
 */
package listeners;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MainActivity;

/** Shows the keypad tab, emptied, and remembers it. */
public final class KeypadTabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public KeypadTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(activity.keypadIcon, activity.keypadLabel);
        // reset runs on every click, even when the keypad is already the selected tab.
        activity.dialpadPanel.reset();
        activity.preferences.editor.putInt("tab_order", 4);
        activity.preferences.editor.commit();
    }
}
