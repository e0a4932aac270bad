/*
 * Handles the positive button of the rating dialog. It records ratingGiven, closes the dialog, and
 * opens the app's page in a store app. If no app takes market links, it opens the menu_share_link
 * string followed by the package name instead.
 */
package listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MainActivity;

import app.calls.VideoStatusPreferences;

/** "Rate now" of the rating prompt: remembers the rating was given and opens the store page. */
public final class RateYesListener implements View.OnClickListener {
    public final Activity context;
    public final MainActivity activity;
    public final VideoStatusPreferences preferences;
    public final Dialog dialog;

    public RateYesListener(Activity context, MainActivity activity, VideoStatusPreferences preferences, Dialog dialog) {
        this.context = context;
        this.activity = activity;
        this.preferences = preferences;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Committed before anything is opened, so the flag is saved even if neither page can be
        // opened.
        preferences.editor.putBoolean("ratingGiven", true);
        preferences.editor.commit();
        dialog.dismiss();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(context.getString(R.string.menu_share_link) + context.getPackageName())));
        }
    }
}
