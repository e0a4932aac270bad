/*
 * Highlights the contacts tab's icon and label and shows the contacts panel. It then saves 3 under
 * tab_order; the tab listeners use 1 for favourites, 2 recents, 3 contacts, 4 keypad and 5
 * settings.
 */
package listeners;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MainActivity;

/** Shows the contacts tab and remembers it. */
public final class ContactTabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ContactTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(activity.contactIcon, activity.contactLabel);
        activity.contactsPanel.showContacts();
        activity.preferences.editor.putInt("tab_order", 3);
        activity.preferences.editor.commit();
    }
}
