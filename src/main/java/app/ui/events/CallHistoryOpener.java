package app.ui.events;

import android.content.Intent;

import app.ads.AdManager;
import app.callscreen.ContactClickCallback;
import app.data.Record;

import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.Objects;

/**
 * kind only picks the callbacks in invoke. onAdFinished ignores it and requires target to be a
 * ContactClickCallback and argument a Record.
 */
public final class CallHistoryOpener implements ListenerSet.Event, AdManager.AdCallback {

    public final Object target;

    public final Object argument;

    public final int kind;

    public CallHistoryOpener(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onAdFinished() {
        ContactClickCallback callback = (ContactClickCallback) this.target;
        Record record = (Record) this.argument;
        Objects.requireNonNull(callback);
        Intent intent = new Intent(callback.controller.activity, CallHistoryDetailActivity.class);
        // Opens the detail screen for this contact with the logs hidden and the title "Contacts".
        intent.putExtra("contact_id", record.id);
        intent.putExtra("show_logs", false);
        intent.putExtra("title", "Contacts");
        callback.controller.activity.startActivity(intent);
        // Called right after startActivity so the animations apply to this launch.
        callback.controller.activity.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // In kind 0, argument must be a VideoSize. onAdFinished casts the same field to
                // Record, so one instance serves only one of the two paths.
                VideoSize frameSize = (VideoSize) this.argument;
                ViewListener viewListener = (ViewListener) obj;
                viewListener.onCreate();
                int width = frameSize.width;
                viewListener.onAfterShow();
                return;
            }
            default:
                ((ViewListener) obj).onShow();
                return;
        }
    }
}
