/*
 * On a tap, builds a plain-text send intent made of the share-link string followed by this app's
 * package name, then opens the system chooser.
 */
package app.callscreen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.branelia.callscreen.ioscallscreen.R;

/** Shares the app's store link through the share sheet. */
public class ShareAppClickListener implements View.OnClickListener {
    public final SettingsView host;

    public ShareAppClickListener(SettingsView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Activity context = host.activity;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The package name is appended directly, so the string resource has to end exactly where
        // the app id belongs.
        share.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.menu_share_link) + context.getPackageName());
        // A null title leaves the chooser its default heading.
        context.startActivity(Intent.createChooser(share, null));
    }
}
