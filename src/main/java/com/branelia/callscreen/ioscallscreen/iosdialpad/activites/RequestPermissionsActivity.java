/*
 * Requests the five call and contact permissions in requiredPermissions and, once all are granted,
 * starts the intent received in the "previous_intent" extra and closes itself. On a partial grant
 * it asks again, unless some denied permission would no longer show the system prompt, in which
 * case it just finishes.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Trace;

@SuppressLint("WrongConstant")
public class RequestPermissionsActivity extends Activity {
    public static String[] requiredPermissions;
    public Intent previousIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry "previous_intent"; it is read once here and started
        // after a full grant.
        this.previousIntent = (Intent) this.getIntent().getExtras().get("previous_intent");
        Trace.beginSection("requestPermissions");
        this.requestPermissions(requiredPermissions, 1);
        Trace.endSection();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean allGranted = true;
        // An empty grantResults leaves allGranted true, so the previous intent is started.
        int[] array = grantResults;
        int length = grantResults.length;

        for (int i = 0; i < length; ++i) {
            int result = array[i];
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }

        if (allGranted) {
            // Only FLAG_ACTIVITY_FORWARD_RESULT survives from the old flags, plus NO_ANIMATION.
            // For example, an intent carrying NEW_TASK and FORWARD_RESULT is restarted with
            // FORWARD_RESULT and NO_ANIMATION only.
            this.previousIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | (this.previousIntent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            this.startActivity(this.previousIntent);
            this.finish();
            // Zero enter and exit animations after finish hide the hand-over to the relaunched
            // screen.
            this.overridePendingTransition(0, 0);
        } else {
            // Keep asking until every permission is granted
            // or the system denies one without asking (the user chose "don't ask again"): then give up.
            for (int i = 0; i < length; ++i) {
                if (array[i] != PackageManager.PERMISSION_GRANTED && !this.shouldShowRequestPermissionRationale(permissions[i])) {
                    this.finish();
                    return;
                }
            }
            // The whole list is requested again, including permissions already granted.
            Trace.beginSection("requestPermissions");
            this.requestPermissions(requiredPermissions, 1);
            Trace.endSection();
        }

    }

    static {
        requiredPermissions = new String[]{"android.permission.CALL_PHONE", "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG"};
    }
}
