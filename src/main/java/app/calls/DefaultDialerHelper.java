/*
 * Checks and requests the default dialer role for this app. The request starts an activity for
 * result with request code 320, and a failure is recorded as a flag through the shared
 * PreferenceHolder.
 */
package app.calls;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.telecom.TelecomManager;

import com.branelia.callscreen.ioscallscreen.CallerId.application.ICallApplication;

@SuppressLint("WrongConstant")
public class DefaultDialerHelper {
    /**
     * Reads installed apps through ICallApplication.instance, so that instance must be set before
     * this is called.
     */
    public static boolean isPackageInstalled(String packageName) {
        // Substring match, so any package whose name contains packageName also counts.
        for (ApplicationInfo applicationInfo : ICallApplication.instance.getPackageManager().getInstalledApplications(0)) {
            if (applicationInfo.packageName.contains(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The context must be an Activity for the result to return under code 320. From Android Q on,
     * the role request is always started; before that, only when another package is the default.
     * Any exception, a failed cast included, stores default_dailer_failed through the shared
     * PreferenceHolder editor, which must already be assigned.
     */
    public static void requestDefaultDialer(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ((Activity) context).startActivityForResult(((RoleManager) context.getSystemService(Context.ROLE_SERVICE)).createRequestRoleIntent(RoleManager.ROLE_DIALER), 320);
            } else if (!context.getPackageName().equals(((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).getDefaultDialerPackage())) {
                ((Activity) context).startActivityForResult(new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, context.getPackageName()), 320);
            }
        } catch (Exception unused) {
            PreferenceHolder instance = PreferenceHolder.getInstance();
            instance.editor.putBoolean("default_dailer_failed", true);
            instance.editor.commit();
        }
    }

    public static boolean isDefaultDialer(Context context) {
        String defaultDialerPackage = ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).getDefaultDialerPackage();
        // A null default dialer package is also treated as this app being the default.
        return defaultDialerPackage == null || defaultDialerPackage.equals(context.getPackageName());
    }
}
