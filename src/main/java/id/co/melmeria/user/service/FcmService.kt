/*
 * Turns Firebase Cloud Messaging data messages into system notifications and, while the app's
 * process is in the foreground, also into an in-app local broadcast. onMessageReceived filters the
 * payloads. sendNotification builds the tap target from an optional url and posts the
 * notification, and isInForeground decides whether the broadcast is also sent. New tokens are
 * logged and handed to sendRegistrationToServer.
 */
package id.co.melmeria.user.service

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import id.co.melmeria.user.MelmeRiaApplication
import id.co.melmeria.user.R
import id.co.melmeria.user.ui.home.HomeActivity
import id.co.melmeria.util.canOpenDeepLinkUrl

import org.jetbrains.anko.activityManager
import org.jetbrains.anko.debug

class FcmService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Check if message contains a data payload.
        remoteMessage.data?.takeIf { it.isNotEmpty() }?.let { data ->
            MelmeRiaApplication.debug("Message data payload: $data")

            // Payloads without a "message" key are dropped entirely, with no notification and no
            // broadcast, even if title or url are present.
            val hasMessage = data.containsKey("message")

            MelmeRiaApplication.debug( "Has message : $hasMessage")

            if (hasMessage) {
                // The notification is posted in every case, and the broadcast comes on top of it,
                // so a foreground listener sees both.
                sendNotification(data)
                if (isInForeground()) {
                    // Broadcast notification
                    val intent = Intent("FCM")
                    // The extra under the Title key carries the message text, not data["title"];
                    // receivers of "FCM" get an empty string rather than null when a key is
                    // absent.
                    intent.putExtra(
                        "id.co.melmeria.user.network.Title",
                        data["message"] ?: ""
                    )
                    intent.putExtra(
                        "url",
                        data["url"] ?: ""
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                }
            }
        }

    }

    override fun onNewToken(token: String) {
        MelmeRiaApplication.debug("Refreshed token: $token")

        sendRegistrationToServer(token)
    }

    private fun isInForeground(): Boolean {
        // The app's own process must be listed with foreground importance; names are compared ignoring case.
        return activityManager.runningAppProcesses?.any {
            it.processName.equals(packageName, true) &&
                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } ?: false
    }

    private fun sendNotification(data: Map<String, String>) {
        val channelId = getString(R.string.default_notification_channel_id)
        val channelName = getString(R.string.default_notification_channel_name)

        // A missing title falls back to the app name, and a missing message to an empty body.
        val title : String = data["title"] ?: getString(R.string.app_name)
        val message : String = data["message"] ?: ""

        val notificationColor = resources.getColor(R.color.icon_logo_color)
        val soundUri = Uri.parse("android.resource://$packageName/raw/notification_sound")

        var notifyUrl: String? = null

        // notifyUrl stays null unless the payload has a url key, and it later becomes the
        // notification tag.
        val intent = if (data.containsKey("url")) {
            val url = data["url"] ?: ""
            notifyUrl = url
            // When the url does not resolve to a deep-link intent, a tap opens HomeActivity
            // instead.
            applicationContext.canOpenDeepLinkUrl(url)
                ?: Intent(this, HomeActivity::class.java)
        } else {
            Intent(this, HomeActivity::class.java)
        }

        // FLAG_ONE_SHOT lets this pending intent be sent only once.
        val pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notifications_white_status_bar)
                .setColor(notificationColor)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSound(soundUri)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)

        // Tag and id together identify the notification. Two pushes with the same message text and
        // no url share tag null and the same hash, so the second replaces the first, while the
        // same text with different urls gives two separate notifications.
        notificationManager.notify(notifyUrl, message.hashCode(), notificationBuilder.build())
    }

    // The token is not sent anywhere.
    private fun sendRegistrationToServer(token: String) {
    }
}
