package ui;

import androidx.appcompat.app.AppCompatDelegate;

public class DisplayUtils {
    /**
     * -1 follows the system, 1 is light, 2 is dark (AppCompatDelegate's night modes).
     */
    public static void applyTheme(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
