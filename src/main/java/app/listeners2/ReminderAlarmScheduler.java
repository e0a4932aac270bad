/*
 * Index callback for a remind-me choice on a ringing call. It sets a one-shot wake-up alarm that
 * broadcasts the caller's number to ReminderBroadcastReceiver, then rejects the call with no
 * message. The chosen index selects the delay.
 */
package app.listeners2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;

import app.calls4.DialogHelper;
import app.incall.CallController;
import com.branelia.callscreen.ioscallscreen.CallerId.service.notification.ReminderBroadcastReceiver;

import java.util.Objects;

public final class ReminderAlarmScheduler implements DialogHelper.IndexCallback {

    public final CallController holder;
    public final long[] times;

    public ReminderAlarmScheduler(CallController holder, long[] times) {
        this.holder = holder;
        this.times = times;
    }

    @Override
    public final void onIndexSelected(int index) {
        CallController holder = this.holder;
        long[] times = this.times;
        // A null holder throws here, before any alarm is set.
        Objects.requireNonNull(holder);
        // A withheld caller has no number to remind of; the call is still declined.
        if (holder.call.getDetails().getHandle() == null) {
            holder.rejectWithMessage(null);
            return;
        }
        Intent intent = new Intent(holder.activity, ReminderBroadcastReceiver.class);
        intent.putExtra("reminderNumber", holder.call.getDetails().getHandle().getSchemeSpecificPart());
        PendingIntent broadcast = PendingIntent.getBroadcast(holder.activity, 0, intent, 201326592);
        AlarmManager alarmManager = (AlarmManager) holder.activity.getSystemService("alarm");
        long baseTime;
        long delay;
        // Index -100 is a special choice meaning one hour. Any other index reads a delay in
        // milliseconds from times; e.g. 900000 at that index sets the alarm fifteen minutes from
        // now. An index outside the array throws before the alarm is set or the call rejected.
        if (index == -100) {
            baseTime = System.currentTimeMillis();
            delay = AlarmManager.INTERVAL_HOUR;
        } else {
            delay = times[index];
            baseTime = System.currentTimeMillis();
        }
        // RTC_WAKEUP counts in wall-clock time and wakes the device when the alarm fires.
        alarmManager.set(AlarmManager.RTC_WAKEUP, baseTime + delay, broadcast);
        holder.rejectWithMessage(null);
    }
}
