/*
 * Turns each incoming FCM message into a tappable notification after logging its arrival. Title
 * and body come from the notification payload, else from the data keys, and the body falls back to
 * a default string. The link travels as the data URI of a broadcast intent to
 * NotificationBroadcastReceiver.
 */
package ir.obredex.infrastructure.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import app.data.repository.AnalyticsTracker
import app.reports.withImmutableFlag
import app.resource.ids.NotificationIcons
import app.resource.ids.NotificationStrings
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * The app's FCM service (written from its injector, MyMessagingServiceSubcomponent, and the receiver it feeds):
 * a message becomes a notification whose tap hands the message's link ("uri" in its data, or the
 * notification's link) to NotificationBroadcastReceiver.
 */
class MyMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    override fun onCreate() {
        // Injection runs before super.onCreate so that analyticsManager is set before any message
        // is handled.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        analyticsManager.logPushReceived(message.messageId)
        val notification = message.notification
        // The data key "uri" overrides the notification's own link; with neither, the tap intent
        // carries no data.
        val link = message.data["uri"] ?: notification?.link?.toString()
        val tap = Intent(this, NotificationBroadcastReceiver::class.java).apply {
            data = link?.let { Uri.parse(it) }
        }
        // This value is both the notification id and the PendingIntent request code: the hash of
        // the message id, else of the link. When both are null, Kotlin's null.hashCode() gives 0,
        // so such messages replace one another.
        val notificationId = (message.messageId ?: link).hashCode()
        val builder = NotificationCompat.Builder(this, channel())
            .setSmallIcon(NotificationIcons.DEFAULT)
            .setContentTitle(notification?.title ?: message.data["title"])
            .setContentText(notification?.body ?: message.data["body"]
                ?: getString(NotificationStrings.notification_default_message))
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getBroadcast(this, notificationId, tap,
                PendingIntent.FLAG_UPDATE_CURRENT.withImmutableFlag()))
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(notificationId, builder.build())
    }

    private fun channel(): String {
        // Channels exist only from Android O on. Creating the existing "push" channel again for
        // each message keeps the importance the user set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(NotificationStrings.notification_label),
                    NotificationManager.IMPORTANCE_DEFAULT))
        }
        return CHANNEL_ID
    }

    companion object {
        private const val CHANNEL_ID = "push"
    }
}
