/*
 * Schedules a fake incoming call. On click it sets a one-shot wall-clock alarm delayMillis from
 * now, which broadcasts to FakeCallBroadcastReceiver with isFakeCall set, and then leaves the
 * settings panel.
 */
package app.listeners2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;

import com.branelia.callscreen.ioscallscreen.CallerId.service.notification.FakeCallBroadcastReceiver;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.FakeCallSettingActivity;

public final /* synthetic */ class FakeCallAlarmClickListener implements View.OnClickListener {
    public final /* synthetic */ FakeCallSettingActivity activity;
    /**
     * Offset in milliseconds added to the current time; for example, 30000 fires the alarm about
     * 30 seconds after the tap.
     */
    public final /* synthetic */ long delayMillis;

    public /* synthetic */ FakeCallAlarmClickListener(FakeCallSettingActivity fakeCallSettingActivity, long delay) {
        this.activity = fakeCallSettingActivity;
        this.delayMillis = delay;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FakeCallSettingActivity fakeCallSettingActivity = this.activity;
        long delay = this.delayMillis;
        // The intent is explicit, so only the receiver class gets the broadcast. With request code
        // 0 and the same intent each time, a later tap yields a matching PendingIntent, so
        // AlarmManager replaces the earlier alarm instead of adding a second one.
        Intent intent = new Intent(fakeCallSettingActivity, FakeCallBroadcastReceiver.class);
        intent.putExtra("isFakeCall", true);
        ((AlarmManager) fakeCallSettingActivity.getSystemService("alarm")).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, PendingIntent.getBroadcast(fakeCallSettingActivity, 0, intent, 201326592));
        // Closes the schedule panel once the alarm is scheduled.
        fakeCallSettingActivity.onBackPressed();
    }
}
