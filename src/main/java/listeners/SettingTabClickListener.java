/*
 * Highlights the settings tab, shows the settings panel and saves 5 under tab_order, the same
 * preference the other tab listeners write.
 */
package listeners;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MainActivity;

/** Shows the settings tab and remembers it. */
public final class SettingTabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SettingTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(activity.settingIcon, activity.settingLabel);
        activity.settingsPanel.showSettings();
        activity.preferences.editor.putInt("tab_order", 5);
        activity.preferences.editor.commit();
    }
}
