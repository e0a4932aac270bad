/*
 * Applies the previewed video theme to all contacts. It stores checkAllConService as true, then
 * asks to become the default dialer if the app is not default yet. If it already is, it stops the
 * torch, saves the theme and finishes with RESULT_OK. The dialog is dismissed on both paths.
 */
package app.listeners2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.PreviewSetActivity;

import app.calls.DefaultDialerHelper;

public final class PreviewSetAllContactsListener implements View.OnClickListener {
    public final PreviewSetActivity activity;
    public final Dialog dialog;

    public PreviewSetAllContactsListener(PreviewSetActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PreviewSetActivity videoThemeController = this.activity;
        Dialog videoThemeAlertDialog = this.dialog;

        videoThemeController.videoView.setEnabled(true);
        videoThemeController.prefs.editor.putBoolean("checkAllConService", true);
        // commit writes synchronously, so the flag is stored before the dialer request or the
        // finish.
        videoThemeController.prefs.editor.commit();
        if (!DefaultDialerHelper.isDefaultDialer(videoThemeController)) {
            DefaultDialerHelper.requestDefaultDialer(videoThemeController);
        } else {
            videoThemeController.stopTorch();
            videoThemeController.saveVideoTheme();
            videoThemeController.setResult(Activity.RESULT_OK);
            videoThemeController.finish();
        }
        videoThemeAlertDialog.dismiss();
    }
}
