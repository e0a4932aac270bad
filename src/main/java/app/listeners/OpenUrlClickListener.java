/*
 * Opens the stored url in whatever app handles a view intent, then dismisses the dialog and
 * finishes the splash screen.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.SplashScreenActivity;

public final class OpenUrlClickListener implements View.OnClickListener {
    public final SplashScreenActivity activity;
    public final String url;
    public final Dialog dialog;

    public OpenUrlClickListener(SplashScreenActivity activity, String url, Dialog dialog) {
        this.activity = activity;
        this.url = url;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        // If no app can handle the url, startActivity throws and the dialog stays open.
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
        this.dialog.dismiss();
        this.activity.finish();
    }
}
