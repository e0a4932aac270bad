package app.calls;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

/**
 * Opens the vendor permission screens (Xiaomi and others); a screen that the device lacks is
 * skipped.
 */
public class ActivityLauncher {

    /**
     * Xiaomi's "other permissions" screen of this app, where "show on lock screen" and "display
     * pop-up windows" are turned on.
     */
    public static void openLockScreenSettings(Activity activity) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR")
                .setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
                .putExtra("extra_pkgname", activity.getPackageName());
        start(activity, intent);
    }

    public static void startComponent(Activity activity, String packageName, String className) {
        start(activity, new Intent().setComponent(new ComponentName(packageName, className)));
    }

    public static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
