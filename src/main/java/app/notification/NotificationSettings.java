package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import app.calls.VideoStatusPreferences;
import telephony.TelephonyCall;

import java.io.File;

/**
 * The channel and alerting of an incoming-call notification. A real call's channel is silent (the
 * phone rings it); a fake call gets a channel of its own that rings the chosen tone, under a new id
 * each time (a deleted channel would come back with its old sound), kept in "fake_channel_id".
 */
public class NotificationSettings {
    public final Context context;
    public final CallerInfo callerInfo;
    public final TelephonyCall telephonyCall;
    public final String channelId;
    public final long[] vibrationPattern = {0, 1000, 1000};
    public Uri ringtone;

    public NotificationSettings(Context context, CallerInfo callerInfo) {
        this.context = context;
        this.callerInfo = callerInfo;
        this.telephonyCall = callerInfo.call;
        this.channelId = "incoming_call_channel_id";
        NotificationChannel channel = new NotificationChannel(channelId, "Incoming Calls", NotificationManager.IMPORTANCE_HIGH);
        channel.setSound(null, null);
        channel.setVibrationPattern(vibrationPattern);
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }

    public NotificationSettings(Context context, VideoStatusPreferences prefs, CallerInfo callerInfo) {
        this.context = context;
        this.callerInfo = callerInfo;
        this.telephonyCall = callerInfo.call;
        this.channelId = "fake_channel_id_" + System.currentTimeMillis();
        prefs.editor.putString("fake_channel_id", channelId).commit();
        ringtone = Settings.System.DEFAULT_RINGTONE_URI;
        String path = prefs.preferences.getString("PREF_FC_RINGTONE", null);
        if (path != null) {
            try {
                // A file:// sound is refused; the tone goes out through the app's provider.
                ringtone = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
                context.grantUriPermission("com.android.systemui", ringtone, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        NotificationChannel channel = new NotificationChannel(channelId, "Fake Calls", NotificationManager.IMPORTANCE_HIGH);
        channel.setSound(ringtone, new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
        channel.enableVibration(true);
        channel.setVibrationPattern(vibrationPattern);
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }
}
