/*
 * Opens the store's publisher search for the name held in the dev_name string resource.
 */
package app.callscreen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.branelia.callscreen.ioscallscreen.R;

public class DeveloperPageClickListener implements View.OnClickListener {
    public final SettingsView host; // Reference to the main view

    public DeveloperPageClickListener(SettingsView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Activity context = host.activity;
        // The market: scheme needs an installed store app. When no activity handles it,
        // ActivityNotFoundException leads to the web developer page for the same name.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=" + "pub:"
                            + context.getString(R.string.dev_name))));
        } catch (android.content.ActivityNotFoundException ex) {
            context.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/developer?id="
                            + context.getString(R.string.dev_name))));
        }
    }

}
