/*
 * Keeps one ongoing notification that shows the remaining route time, and rebuilds and reposts it
 * only when its text or its projection mode changes. The constructor builds a default
 * notification, loads the remaining-time format and creates the channel through
 * NotificationHelper. On each progress update, updateProgress formats a message, reads the Android
 * Auto state and compares both with lastMessage and navigating. buildNavigationNotification writes
 * those two fields every time it builds. Projection counts only when the store reports ACTIVE
 * navigation and a PROJECTED connection and a builder was supplied.
 */
package androidauto.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import app.format.TimeFormatter
import app.notification.NavigationNotifier
import app.notification.NotificationHelper
import app.resource.ids.NotificationIcons
import app.resource.ids.NotificationStrings
import app.store.ScreenStateProvider
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import ir.obredex.domain.entity.androidauto.AndroidAutoConnectionState
import ir.obredex.domain.entity.androidauto.AndroidAutoNavigationState

internal class AndroidAutoNavigationNotifier(
    private val context: Context,
    private val contentIntent: PendingIntent?,
    private val builder: NotificationCompat.Builder?,
    private val androidAutoStore: ScreenStateProvider?
) : NavigationNotifier {

    /**
     * Format string whose placeholder receives the joined remaining-time parts; it is only read by
     * formatMessage, so it can be loaded after the first notification is built.
     */
    private var messageFormat: String
    /**
     * Together with navigating, this records what the current notification shows; only
     * buildNavigationNotification writes it and hasStateChanged compares against it.
     */
    private var lastMessage: String = ""
    private var navigating: Boolean = false
    private var notification: Notification
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        // Building here also sets lastMessage to the default text and navigating to the initial
        // projection state.
        notification = buildDefaultNotification(isNavigationProjected())
        messageFormat = context.getString(NotificationStrings.notification_remaining_time)
        NotificationHelper.instance.createNotificationChannel(context, notificationManager)
    }

    private fun buildDefaultNotification(navigationProjected: Boolean): Notification {
        val message = context.getString(NotificationStrings.notification_default_message)
        return buildNavigationNotification(context, message, null, navigationProjected)
    }

    /**
     * Records the message and mode in the fields before building, so the next hasStateChanged
     * compares against exactly what was built.
     */
    private fun buildNavigationNotification(
        context: Context,
        message: String,
        intent: PendingIntent?,
        navigationProjected: Boolean
    ): Notification {
        lastMessage = message
        navigating = navigationProjected
        return NotificationHelper.instance.buildNotification(
            context,
            message,
            intent,
            Pair(NotificationIcons.notification_icon, context.getString(NotificationStrings.notification_label)),
            if (navigationProjected) {
                "navigation"
            } else {
                "service"
            },
            navigationProjected,
            if (navigationProjected) {
                // The caller's builder is handed on only in projected mode; resetNotification
                // always passes false, so it never gets the builder.
                builder
            } else {
                null
            }
        )
    }

    /**
     * TimeFormatter splits the remaining duration into parts, which are joined with the separator
     * string and put into messageFormat's placeholder.
     */
    private fun formatMessage(routeProgress: RouteProgress): String {
        val remainingTime =
            TimeFormatter.formatDurationParts(
                context,
                routeProgress.getRemaining().getDuration()
            )
        return messageFormat.format(
            TimeFormatter.FormattedTime.joinTimes(
                remainingTime,
                context.getString(NotificationStrings.time_parts_separator)
            )
        )
    }

    private fun isNavigationProjected(): Boolean {
        // A missing store or a null state both mean not projected.
        androidAutoStore ?: return false
        val androidAutoState = androidAutoStore.getState() ?: return false
        return androidAutoState.getNavigationState() == AndroidAutoNavigationState.ACTIVE &&
            androidAutoState.getConnectionState() == AndroidAutoConnectionState.PROJECTED &&
            builder != null
    }

    /**
     * contentEquals compares characters, so an unchanged time text with a flipped projection flag
     * still counts as a change. For example, the same minutes remain but Android Auto disconnects:
     * navigating is true, the new flag is false, and the result is true.
     */
    private fun hasStateChanged(
        message: String,
        isNavigationProjected: Boolean
    ): Boolean = !message.contentEquals(lastMessage) ||
        isNavigationProjected != navigating

    override val notificationId: Int
        get() = 5678

    /**
     * Progress updates that produce the same text and mode post nothing, so repeated ticks do not
     * repost the notification.
     */
    override fun updateProgress(routeProgress: RouteProgress) {
        val message = formatMessage(routeProgress)
        val isNavigationProjected = isNavigationProjected()
        if (hasStateChanged(message, isNavigationProjected)) {
            notification =
                buildNavigationNotification(
                    context,
                    message,
                    contentIntent,
                    isNavigationProjected
                )
            // The fixed id means each post replaces the previous notification instead of adding a
            // new one.
            notificationManager.notify(notificationId, notification)
        }
    }

    override fun getNotification(): Notification = notification

    override fun resetNotification(applicationContext: Context) {
        // The notification is rebuilt without being posted, and lastMessage and navigating are
        // reset. The next updateProgress with a real time message therefore sees a change and
        // posts.
        notification = buildDefaultNotification(false)
    }
}
