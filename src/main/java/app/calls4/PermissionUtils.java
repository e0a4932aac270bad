package app.calls4;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.BlockedNumberContract;

import androidx.core.content.ContextCompat;

import app.calls.DefaultDialerHelper;

/**
 * What the start gate and the screens check: the dialer role and the runtime permissions that the
 * permission screen asks for.
 */
public class PermissionUtils {

    /** The default dialer role is held. */
    public static boolean hasAccess(Context context) {
        return DefaultDialerHelper.isDefaultDialer(context);
    }

    /** The permissions of the permission screen; write storage only before Q, as it asks. */
    public static boolean hasAllPermissions(Context context) {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.SET_ALARM};
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The start gate: the main screen opens only with the role and all the permissions. */
    public static boolean hasPermissions(Context context) {
        return hasAccess(context) && hasAllPermissions(context);
    }

    public static boolean canBlockNumbers(Context context) {
        return BlockedNumberContract.canCurrentUserBlockNumbers(context);
    }

    public static boolean hasPhoneAccess(Context context) {
        return isGranted(context, Manifest.permission.CALL_PHONE);
    }

    public static boolean hasContactPermission(Context context) {
        return isGranted(context, Manifest.permission.READ_CONTACTS);
    }

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
