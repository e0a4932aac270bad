/*
 * Confirm handler for a startup-permission dialog. On devices whose manufacturer matches the
 * checked value, it opens the vendor's startup-permission screen by explicit component. It then
 * dismisses the dialog in every case.
 */
package app.listeners2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public final class OppoStartupPermissionClickListener implements View.OnClickListener {
    public final Activity activity;
    public final MaterialDialog dialog;

    public OppoStartupPermissionClickListener(Activity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.activity;
        MaterialDialog appSettingsDialog = this.dialog;

        // The match is exact and case-sensitive, so any other manufacturer string goes straight to
        // dismissing.
        if (Build.MANUFACTURER.equals("OPPO")) {
            context.startActivity(new Intent()
                    .setComponent(new ComponentName("com.coloros.safecenter",
                            "com.coloros.safecenter.permission.startup.FakeActivity")));
        }
        appSettingsDialog.dismiss();
    }
}
