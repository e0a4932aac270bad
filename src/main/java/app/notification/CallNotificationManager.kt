/*
 * Posts the ongoing incoming-call notification and later removes it or related ones.
 * showCallNotification builds a full-screen intent to ParentCallActivity, fills a custom layout
 * with caller name and number, wires accept and decline buttons to NotificationHandlerService
 * actions, posts under a fixed ID and then schedules two main-looper tasks that receive this
 * manager. The cancel methods fall back to the application instance when context is null, and the
 * call field holds the call from posting until the call notification is cancelled.
 */
package app.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.os.Handler
import android.os.Looper
import android.telecom.Call
import android.telecom.TelecomManager
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import app.calls.VideoStatusPreferences
import app.data.CallLogGroup
import app.listeners2.ClearMissedCallsRunnable
import app.listeners2.NotificationDismissTask

import com.branelia.callscreen.ioscallscreen.CallerId.application.ICallApplication
import com.branelia.callscreen.ioscallscreen.CallerId.main.NotificationHandlerService
import com.branelia.callscreen.ioscallscreen.CallerId.main.ParentCallActivity
import com.branelia.callscreen.ioscallscreen.R

import telephony.TelephonyCall

@SuppressLint("OverrideAbstract")
class CallNotificationManager(initialContext: Context) {
    @JvmField
    var context: Context? = null
    @JvmField
    var missedCall: CallLogGroup? = null
    @JvmField
    var call: TelephonyCall? = null
    @JvmField
    val preferences: VideoStatusPreferences = VideoStatusPreferences(initialContext)
    @JvmField
    var dismissHandler: Handler? = null
    @JvmField
    var clearMissedCallsHandler: Handler? = null

    init {
        context = initialContext
    }

    fun showCallNotification(callerInfo: CallerInfo) {
        call = callerInfo.call
        // Unlike the cancel methods there is no fallback to the application instance, so a null
        // context throws here.
        val context = context!!
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        
        val params = NotificationSettings(context, callerInfo)
        val notificationIntent = Intent(context, ParentCallActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            putExtra("fromNotification", true)
            
            val call = params.telephonyCall
            if (call != null) {
                try {
                    // conference calls carry no single number
                    val handle = if (call.telecomCall.details.hasProperty(Call.Details.PROPERTY_CONFERENCE)) {
                        null
                    } else {
                        // For a handle such as tel:5551234 this yields 5551234; any failure, such
                        // as a missing handle, falls to the catch, which still puts a null number.
                        call.telecomCall.details.handle.schemeSpecificPart
                    }
                    putExtra("incomingNumber", handle)
                } catch (e: Exception) {
                    putExtra("incomingNumber", null as String?)
                    e.printStackTrace()
                }
            }
        }

        // Request code 0 with FLAG_UPDATE_CURRENT means a later post reuses this PendingIntent and
        // replaces its extras with the new number.
        val fullScreenIntent = PendingIntent.getActivity(
            params.context,
            0,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val remoteViews = RemoteViews(params.context.packageName, R.layout.notification_view)
        
        try {
            val info = params.callerInfo
            // With a known name the number shows on a second row; otherwise the number moves into
            // the name view and the second row is GONE so it takes no space.
            if (info.name != null) {
                remoteViews.setTextViewText(R.id.pop_name, info.name)
                remoteViews.setTextViewText(R.id.pop_number, info.number)
                remoteViews.setViewVisibility(R.id.pop_number, android.view.View.VISIBLE)
            } else {
                remoteViews.setTextViewText(R.id.pop_name, info.number)
                remoteViews.setTextViewText(R.id.pop_number, "")
                remoteViews.setViewVisibility(R.id.pop_number, android.view.View.GONE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Accept and decline share request code 0 and target class; their different actions make
        // the intents unequal, so each gets its own PendingIntent.
        val acceptIntent = PendingIntent.getService(
            params.context,
            0,
            Intent(params.context, NotificationHandlerService::class.java)
                .setAction("com.branelia.callscreen.ioscallscreen.CallerId.action.ACCEPT_CALL"),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val declineIntent = PendingIntent.getService(
            params.context,
            0,
            Intent(params.context, NotificationHandlerService::class.java)
                .setAction("com.branelia.callscreen.ioscallscreen.CallerId.action.DECLINE_CALL"),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        remoteViews.setOnClickPendingIntent(R.id.pop_accept, acceptIntent)
        remoteViews.setOnClickPendingIntent(R.id.pop_decline, declineIntent)

        // The custom view serves both collapsed and expanded states; sound is cleared while
        // vibration comes from the settings, and the full-screen intent can open the activity
        // directly instead of only a heads-up.
        val builder = NotificationCompat.Builder(params.context, params.channelId)
            .setSmallIcon(R.drawable.notification_call)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setOngoing(true)
            .setCategory(Notification.CATEGORY_CALL)
            .setContentIntent(fullScreenIntent)
            .setFullScreenIntent(fullScreenIntent, true)
            .setSound(null)
            .setVibrate(params.vibrationPattern)
            .setDefaults(Notification.DEFAULT_LIGHTS)
            .setCustomContentView(remoteViews)
            .setCustomBigContentView(remoteViews)

        val notification = builder.build().apply {
            audioStreamType = -1
            audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            // ORed after build so the builder's own flags stay and the ongoing, lights and
            // high-priority bits are added.
            flags = flags or (Notification.FLAG_SHOW_LIGHTS or Notification.FLAG_ONGOING_EVENT or Notification.FLAG_HIGH_PRIORITY)
        }

        // A fixed ID makes a later call replace the existing notification instead of adding
        // another.
        notificationManager.notify(NOTIFICATION_CALL_ID, notification)
        
        // Both delays start only after posting: the missed-calls task runs after 500 ms, the
        // dismiss task after 3000 ms.
        scheduleDismiss()
        scheduleClearMissedCalls()
    }

    fun cancelCallNotification() {
        try {
            if (context == null) {
                context = ICallApplication.instance
            }
            
            context?.let { ctx ->
                val notificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(NOTIFICATION_CALL_ID)
                call = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clearMissedCalls() {
        try {
            // With a null context the cast of null throws; that, or a SecurityException when the
            // app lacks the role or permission the call needs, ends in the catch, which only
            // prints the trace.
            val telecomManager = context?.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
            telecomManager.cancelMissedCallsNotification()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun cancelMissedCallNotification() {
        if (context == null) {
            context = ICallApplication.instance
        }
        context?.let { ctx ->
            val notificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Only the missed-call ID is cancelled, and unlike cancelCallNotification an exception
            // here is not caught.
            notificationManager.cancel(NOTIFICATION_MISSED_CALL_ID)
        }
    }

    fun cancelAllNotifications() {
        if (context == null) {
            context = ICallApplication.instance
        }
        context?.let { ctx ->
            val notificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(NOTIFICATION_CALL_ID)
            notificationManager.cancel(NOTIFICATION_CALL_ENDED_ID)
            call = null
        }
    }

    fun scheduleClearMissedCalls() {
        clearMissedCallsHandler = Handler(Looper.getMainLooper())
        clearMissedCallsHandler?.postDelayed(ClearMissedCallsRunnable(this), 500)
    }

    fun scheduleDismiss() {
        dismissHandler = Handler(Looper.getMainLooper())
        dismissHandler?.postDelayed(NotificationDismissTask(this), 3000)
    }

    companion object {
        /**
         * Three distinct IDs keep the call, call-ended and missed-call notifications apart so each
         * can be cancelled alone.
         */
        private const val NOTIFICATION_CALL_ID = 4242
        private const val NOTIFICATION_CALL_ENDED_ID = 4243
        private const val NOTIFICATION_MISSED_CALL_ID = 4244
    }
}
