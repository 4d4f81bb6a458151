/*
 * Builds the driving navigation's foreground notification and removes it again by the same id.
 * retrieveNotification first makes sure the low-importance channel exists on Android O and later.
 * It then builds an ongoing notification in the navigation category with a single end action, and
 * returns it paired with its id. removeNotification cancels that fixed id.
 */
package ir.obredex.navigation.core.navigation

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import res.DrawableIds
import res.StringIds

/**
 * The driving navigation's foreground notification; its end action sends
 * NavigationServiceBroadcastReceiver's intent, which shuts the navigation down.
 */
class NotificationProvider(private val context: Context, navigation: MapboxNavigation) {

    fun retrieveNotification(): NotificationData {
        // On API 26 and later a notification must name an existing channel, so the channel is
        // created before building; creating it again with the same id adds no second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(StringIds.channelName), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(DrawableIds.notificationIcon)
            .setOngoing(true)
            .setCategory(NotificationCompat.CATEGORY_NAVIGATION)
            .addAction(DrawableIds.actionIcon, context.getString(StringIds.endNavigation),
                NavigationServiceBroadcastReceiver.createPendingIntent(context))
            .build()
        // The id travels with the notification so the caller can post it under that id, which
        // removeNotification later cancels.
        return NotificationData(notification, NOTIFICATION_ID)
    }

    fun removeNotification(context: Context) {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
    }

    companion object {
        private const val CHANNEL_ID = "navigation_service"
        /**
         * Shared by posting and cancelling; cancel only removes the notification if both use this
         * value.
         */
        private const val NOTIFICATION_ID = 7654
    }
}

data class NotificationData(val notification: Notification, val notificationId: Int)
