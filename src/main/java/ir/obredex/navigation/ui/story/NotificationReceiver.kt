/*
 * Handles taps on story notifications and their swipe-dismissals. The companion builds the two
 * PendingIntents a notification carries; both target this receiver with the notification id, story
 * id and URI as extras and differ only in is_dismissed. onReceive logs a dismissal, or else logs
 * an open and launches the URI. It then cancels the notification when an id was supplied.
 */
package ir.obredex.navigation.ui.story

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import app.data.repository.AnalyticsTracker
import app.reports.withImmutableFlag
import dagger.android.AndroidInjection
import javax.inject.Inject

class NotificationReceiver : BroadcastReceiver() {

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    override fun onReceive(context: Context, intent: Intent) {
        // Fills analyticsManager before any use, since the lateinit field stays empty until this
        // call.
        AndroidInjection.inject(this, context)
        val notificationId = intent.getIntExtra("notification_id", -1)
        // createIntent always sets story_id, so the assertion holds for intents built here; an
        // intent without it makes onReceive throw.
        val storyId = intent.getStringExtra("story_id")!!
        val uri = intent.getStringExtra("uri")
        val isDismissed = intent.getBooleanExtra("is_dismissed", false)

        if (isDismissed) {
            analyticsManager.logPushDismissed(storyId, uri)
        } else {
            analyticsManager.logPushOpened()
            val uriIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
                // NEW_TASK is needed because the activity is started from a receiver's context,
                // not from an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(uriIntent)
        }

        // -1 is the default for a missing extra, so only an explicit id cancels a notification.
        if (notificationId != -1) {
            with(NotificationManagerCompat.from(context)) {
                cancel(notificationId)
            }
        }
    }

    companion object {
        private fun createIntent(context: Context, notificationId: Int, storyId: String, uri: String, isDismissed: Boolean): Intent {
            return Intent(context, NotificationReceiver::class.java).apply {
                putExtra("notification_id", notificationId)
                putExtra("story_id", storyId)
                putExtra("uri", uri)
                putExtra("is_dismissed", isDismissed)
            }
        }

        fun createContentIntent(context: Context, notificationId: Int, storyId: String, uri: String): PendingIntent {
            return PendingIntent.getBroadcast(
                context,
                3783,
                createIntent(context, notificationId, storyId, uri, false).apply {
                    // Extras take no part in PendingIntent matching, so a per-notification action
                    // keeps each notification's content intent separate instead of letting
                    // FLAG_UPDATE_CURRENT overwrite another one's extras.
                    action = "story_content_$notificationId"
                },
                (PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT).withImmutableFlag()
            )
        }

        fun createDismissIntent(context: Context, notificationId: Int, storyId: String, uri: String): PendingIntent {
            return PendingIntent.getBroadcast(
                context,
                3782,
                createIntent(context, notificationId, storyId, uri, true),
                (PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT).withImmutableFlag()
            )
        }
    }
}
