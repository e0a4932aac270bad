/*
 * Sends the user to this app's store details page for a fixed package id, preferring the market:
 * scheme over a web link.
 */
package app.callscreen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.branelia.callscreen.ioscallscreen.R;

public class RateAppClickListener implements View.OnClickListener {
    public final SettingsView host; // Reference to the main view

    public RateAppClickListener(SettingsView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Activity context = host.activity;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=com.branelia.callscreen.ioscallscreen")));
        } catch (android.content.ActivityNotFoundException e) {
            // The fallback URL is the menu_share_link resource with the package id appended, so
            // that resource must be a prefix that the package id completes.
            String shareLink = context.getResources().getString(
                    R.string.menu_share_link);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse(shareLink + "com.branelia.callscreen.ioscallscreen"));
            context.startActivity(intent);
        }
    }

}
