/*
 * Handles the choice to apply the previewed video to a single contact. It pauses playback and
 * stops the torch. If the app is not the default dialer, it requests that role. Otherwise it opens
 * ContactListActivity with the video URI, expecting a result under the activity's request code.
 * The dialog is dismissed in both cases.
 */
package app.listeners2;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.calls.DefaultDialerHelper;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.ContactListActivity;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.PreviewSetActivity;

public final class PreviewSetIndividualListener implements View.OnClickListener {

    public final PreviewSetActivity activity;
    public final Dialog dialog;

    public PreviewSetIndividualListener(PreviewSetActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PreviewSetActivity activity = this.activity;
        Dialog dialog = this.dialog;
        activity.videoView.setPlayWhenReady(false);
        activity.stopTorch();
        // Without default-dialer status, nothing else opens on this click; the contact list needs
        // a later tap.
        if (!DefaultDialerHelper.isDefaultDialer(activity)) {
            DefaultDialerHelper.requestDefaultDialer(activity);
        } else {
            activity.stopTorch();
            activity.startActivityForResult(new Intent(activity, ContactListActivity.class).putExtra("SetVideoURI", activity.videoUri), activity.requestCode);
        }
        dialog.dismiss();
    }
}
