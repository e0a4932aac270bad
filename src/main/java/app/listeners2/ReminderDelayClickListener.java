package app.listeners2;

import android.app.Activity;
import android.view.View;

import app.calls4.DialogHelper;
import app.incall.IncomingCallView;

public final class ReminderDelayClickListener implements View.OnClickListener {
    public final IncomingCallView reminder;

    public ReminderDelayClickListener(IncomingCallView reminder) {
        this.reminder = reminder;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.reminder.activity;
        // These labels are the sheet's choices. The picked one goes to FinishOnChoiceListener for
        // the same view.
        String[] options = new String[]{"In 5 minute", "In 10 minute", "In 30 minute"};
        DialogHelper.showReminderSheet(activity, options, new FinishOnChoiceListener(this.reminder));
    }
}
