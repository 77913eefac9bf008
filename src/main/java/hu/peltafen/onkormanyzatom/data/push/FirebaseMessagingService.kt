/*
 * Turns each incoming push message into a local notification, and hands each new push token to
 * MessagingManager. On receipt, a debug build first logs the message. digestMessage then takes a
 * notification id from the clock, and createLocalNotification builds a notification whose tap
 * reopens MainActivity with the message's data keys as extras. Last, sendNotification posts it if
 * permitted. The data key "type" picks the channel on Android 8 and later (through
 * MessagingManager.createNotificationChannel), and it also sets the "type" extra and the category.
 */
package hu.peltafen.onkormanyzatom.data.push

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.RemoteMessage
import hu.peltafen.onkormanyzatom.BuildConfig
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.push.MessagingManager.MESSAGE_NORMAL
import hu.peltafen.onkormanyzatom.data.push.MessagingManager.MESSAGE_PROBLEM
import hu.peltafen.onkormanyzatom.view.main.MainActivity

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    companion object {
        private const val TAG = "Firebase Messaging"
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        if (BuildConfig.DEBUG) Log.d(TAG, "new token: $token")
        // The token reaches the backend only when a user is stored; see
        // MessagingManager.registerToken.
        MessagingManager.registerToken(this, token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        if (BuildConfig.DEBUG) logMessage(remoteMessage)
        digestMessage(remoteMessage)
    }

    /**
     * Debug-only log line; a message with title "Hi", no body and data {type=problem} logs:
     * Message received. Title: 'Hi', Payload: {type=problem}.
     */
    private fun logMessage(message: RemoteMessage) {
        val logMessageBuilder = StringBuilder("Message received. ")
        message.notification?.let {
            it.title?.let { title -> logMessageBuilder.append("Title: '$title', ") }
            it.body?.let { body -> logMessageBuilder.append("Body: '$body', ") }
        }
        if (message.data.isNotEmpty()) logMessageBuilder.append("Payload: ${message.data}")
        Log.d(TAG, logMessageBuilder.toString())
    }

    private fun digestMessage(message: RemoteMessage) {
        // Whole seconds since the epoch, truncated to Int, serve as both the notification id and
        // the PendingIntent request code. Messages arriving at 5 500 ms and 5 900 ms both get id
        // 5, so the later notification replaces the earlier one.
        val notificationId = (System.currentTimeMillis() / 1000).toInt()

        val notification = createLocalNotification(notificationId, message)
        sendNotification(notificationId, notification)
    }

    private fun createLocalNotification(id: Int, message: RemoteMessage): Notification {
        val data = message.data
        val notification = message.notification

        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task, clearing the
        // activities above it and delivering this intent to it instead of starting a second copy.
        val intent = Intent(this, MainActivity::class.java)
            .setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            .putExtra("deleteNotifications", true)
            .putExtra("notification", true)
            .putExtra("type", data["type"] ?: MESSAGE_NORMAL)

        // The optional keys are copied only when the message carries them; otherwise the extra is
        // simply absent.
        if (data.containsKey("id")) intent.putExtra("id", data["id"])
        if (data.containsKey("detailId")) intent.putExtra("detailId", data["detailId"])
        if (data.containsKey("detailType")) intent.putExtra(
            "detailType",
            data["detailType"]
        )

        // The request code is the notification id, so notifications with different ids keep
        // separate PendingIntents. With an equal id, FLAG_UPDATE_CURRENT overwrites the extras of
        // the existing one. FLAG_IMMUTABLE supplies the mutability flag that Android 12 and later
        // require.
        val pendingIntent = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> PendingIntent.getActivity(
                this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or
                        PendingIntent.FLAG_IMMUTABLE
            )
            else -> PendingIntent.getActivity(
                this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or
                        PendingIntent.FLAG_IMMUTABLE
            )
        }

        // Data-only messages have no notification part, so the app name and a generic text are
        // shown instead.
        val title = notification?.title ?: getString(R.string.app_name)
        val body = notification?.body ?: getString(R.string.new_message)

        val notificationBuilder = when {
            // The channel is registered before use (registering it again is harmless), since a
            // notification on an unregistered channel is dropped. Unknown or missing types map to
            // the normal channel.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                val channel =
                    MessagingManager.createNotificationChannel(this, data["type"] ?: MESSAGE_NORMAL)
                NotificationManagerCompat.from(this).createNotificationChannel(channel)
                NotificationCompat.Builder(this, channel.id)
            }
            else -> NotificationCompat.Builder(
                this, getString(R.string.notification_normal_channel)
            )
        }

        return notificationBuilder
            .setContentTitle(title)
            .setContentText(body)
            .setSmallIcon(R.drawable.ic_push)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setCategory(
                when (data["type"]) {
                    // Only problem messages count as status; every other type, including a missing
                    // one, counts as a recommendation.
                    MESSAGE_PROBLEM -> NotificationCompat.CATEGORY_STATUS
                    else -> NotificationCompat.CATEGORY_RECOMMENDATION
                }
            )
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .build()
    }

    /**
     * From Android 13 on, without POST_NOTIFICATIONS the notification is dropped silently (earlier
     * versions have no such runtime permission). No retry or queueing happens.
     */
    private fun sendNotification(id: Int, notification: Notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        with(NotificationManagerCompat.from(this)) {
            // Posting with an id that is already shown replaces that notification instead of
            // adding a second one.
            notify(id, notification)
        }
    }
}
