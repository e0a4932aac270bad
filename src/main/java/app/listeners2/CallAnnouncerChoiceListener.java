/*
 * Applies one choice from a dialog list. The selected string becomes the announcer activity's
 * speak count and its label text, then the dialog closes.
 */
package app.listeners2;

import android.content.DialogInterface;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallAnnouncerActivity;

import app.media.ActivityHolder;

import java.util.ArrayList;

public final class CallAnnouncerChoiceListener implements DialogInterface.OnClickListener {
    public final ArrayList items;
    public final ActivityHolder holder;

    public CallAnnouncerChoiceListener(ArrayList items, ActivityHolder holder) {
        this.items = items;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ArrayList choices = items;
        ActivityHolder activityHolder = holder;
        // `which` indexes straight into `items`, so the list must hold Strings in the same order
        // as the dialog rows.
        String choice = (String) choices.get(which);

        // The holder's activity is cast, so it must be a CallAnnouncerActivity.
        CallAnnouncerActivity announcer = (CallAnnouncerActivity) activityHolder.activity;
        announcer.speakCount = choice;
        announcer.speakCountText.setText(choice);
        dialog.dismiss();
    }
}
