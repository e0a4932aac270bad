/*
 * Opens a permission help dialog chosen by a case-insensitive match of the host's manufacturer
 * string against four names; any other manufacturer gets no dialog and the click does nothing.
 * Each branch builds a cancelable MaterialDialog from its own layout, makes the window background
 * transparent, shows it, and then wires one or more TextViews inside it to listeners. Each of
 * those listeners receives both the activity and the dialog.
 */
package app.callscreen;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.branelia.callscreen.ioscallscreen.R;

import app.listeners2.PopupWindowPermissionListener;
import app.listeners2.LockScreenPermissionListener;
import app.listeners2.AutoStartSettingsListener;
import app.listeners2.BackgroundStartupClickListener;
import app.listeners2.GioneeSettingsClickListener;
import app.listeners2.OppoStartupPermissionClickListener;
import com.afollestad.materialdialogs.MaterialDialog;

public class AutoStartPermissionClickListener implements View.OnClickListener {
    public final SettingsView host;

    public AutoStartPermissionClickListener(SettingsView host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // Every check uses equalsIgnoreCase, so the manufacturer string matches in any
        // capitalization, and at most one branch runs per click.
        if (host.manufacturer.equalsIgnoreCase("Xiaomi")) {
            final Activity thisActivity = host.activity;
            // Passing false to customView keeps the layout unwrapped by a scroll view. Both the
            // back key and a tap outside dismiss the dialog.
            final MaterialDialog appSettingsDialog = new MaterialDialog.Builder(thisActivity)
                    .customView(R.layout.xaomi_device_permission_dialog, false)
                    .cancelable(true)
                    .canceledOnTouchOutside(true)
                    .build();
            // A transparent window background lets the custom layout's own shape and colors show
            // instead of the default dialog frame.
            appSettingsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            appSettingsDialog.show();
            // This branch is the only one that wires three separate entries, and each entry gets
            // its own listener class.
            final TextView setAutoStartPermission = (TextView) appSettingsDialog.findViewById(R.id.auto_start_permission);
            final TextView displayPopupMenuPermission = (TextView) appSettingsDialog.findViewById(R.id.display_popup_window_permission);
            final TextView displayOverLockScreen = (TextView) appSettingsDialog.findViewById(R.id.show_on_lock_screen);
            displayOverLockScreen.setOnClickListener(new LockScreenPermissionListener(thisActivity, appSettingsDialog));
            setAutoStartPermission.setOnClickListener(new AutoStartSettingsListener(thisActivity, appSettingsDialog));
            displayPopupMenuPermission.setOnClickListener(new PopupWindowPermissionListener(thisActivity, appSettingsDialog));
        } else if (host.manufacturer.equalsIgnoreCase("Gionee")) {
            final Activity thisActivity = host.activity;
            final MaterialDialog appSettingsDialog = new MaterialDialog.Builder(thisActivity)
                    .customView(R.layout.gionee_device_autostart_dialog, false)
                    .cancelable(true)
                    .canceledOnTouchOutside(true)
                    .build();
            appSettingsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            appSettingsDialog.show();
            // The grant_permission_now id is also looked up in the last branch, but there it comes
            // from a different layout and gets a different listener.
            final TextView grantPermissionNow = (TextView) appSettingsDialog.findViewById(R.id.grant_permission_now);
            grantPermissionNow.setOnClickListener(new GioneeSettingsClickListener(thisActivity, appSettingsDialog));

        } else if (host.manufacturer.equalsIgnoreCase("Vivo")) {
            final Activity thisActivity = host.activity;
            final MaterialDialog appSettingsDialog = new MaterialDialog.Builder(thisActivity)
                    .customView(R.layout.vivo_device_autostart_dialog, false)
                    .cancelable(true)
                    .canceledOnTouchOutside(true)
                    .build();
            appSettingsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            appSettingsDialog.show();
            // The auto_start_permission id is reused from the first branch's layout, here inside a
            // different layout with its own text.
            final TextView grantPermissionNow = (TextView) appSettingsDialog.findViewById(R.id.auto_start_permission);
            // The label is built at runtime from two string resources joined by one space and
            // parsed as HTML. The SPANNABLE buffer type stores it so its spans can be changed
            // after it is set.
            grantPermissionNow.setText(
                    Html.fromHtml(
                            thisActivity.getString(R.string.allow_auto_start_vivo) + " " + thisActivity.getString(R.string.auto_start_vivo)
                    ), TextView.BufferType.SPANNABLE);

            grantPermissionNow.setOnClickListener(new BackgroundStartupClickListener(thisActivity, appSettingsDialog));

        } else if (host.manufacturer.equalsIgnoreCase("oppo")) {
            final Activity thisActivity = host.activity;
            final MaterialDialog appSettingsDialog = new MaterialDialog.Builder(thisActivity)
                    .customView(R.layout.oppo_device_autostart_dialog, false)
                    .cancelable(true)
                    .canceledOnTouchOutside(true)
                    .build();
            appSettingsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            appSettingsDialog.show();
            // The flow matches the second branch: a single entry whose click is handled with both
            // the activity and this dialog.
            final TextView grantPermissionNow = (TextView) appSettingsDialog.findViewById(R.id.grant_permission_now);
            grantPermissionNow.setOnClickListener(new OppoStartupPermissionClickListener(thisActivity, appSettingsDialog));
        }
    }

}
