/*
 * Lazily creates one shared holder; its preferences and editor fields stay null until assigned,
 * and modified starts false.
 */
package app.calls;

import android.content.SharedPreferences;

public class PreferenceHolder {
    public static PreferenceHolder instance;
    public SharedPreferences.Editor editor;
    public boolean modified = false;
    public SharedPreferences preferences;

    public static PreferenceHolder getInstance() {
        if (instance == null) {
            instance = new PreferenceHolder();
        }
        return instance;
    }
}
