/*
 * Opens AdManager.privacyPolicyLink in whichever app handles ACTION_VIEW. When no app can handle
 * it, it shows a short toast with the default_browser string instead.
 */
package app.callscreen;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.ads.AdManager;

import com.branelia.callscreen.ioscallscreen.R;

public class PrivacyPolicyClickListener implements View.OnClickListener {

    public final SettingsView owner;

    public PrivacyPolicyClickListener(SettingsView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Activity act = owner.activity;
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(AdManager.privacyPolicyLink));
            act.startActivity(i);
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught here, and the toast uses the owner's
            // activity as its context.
            Toast.makeText(act, act.getString(R.string.default_browser), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

}
