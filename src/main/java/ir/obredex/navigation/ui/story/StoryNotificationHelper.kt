/*
 * Builds the reminder Notification shown for a save-for-later story command. create is the public
 * entry point and delegates to buildNotification. On API 26 and above, buildNotification first
 * creates the channel through createChannel. It then fills title, subtitle, a content intent and a
 * delete intent from the command, and both intents carry the story id and URI. The Notification is
 * returned unposted, so the caller must hand it to a NotificationManager.
 */
package ir.obredex.navigation.ui.story

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat

import app.resource.ids.NotificationIcons
import app.resource.ids.NotificationStrings

import ir.obredex.domain.entity.evritra.NavigationStoryEntity

fun create(context: Context, saveForLater: NavigationStoryEntity.Action.ActionEntity.Command.SaveForLater): Notification {
    return buildNotification(context, saveForLater)
}

private fun buildNotification(context: Context, saveForLater: NavigationStoryEntity.Action.ActionEntity.Command.SaveForLater): Notification {
    // NotificationChannel exists only from Android O, so older versions skip channel creation.
    val notificationChannelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channelName = context.getString(NotificationStrings.storyReminderChannelName)
        createChannel(context, "navigation_story_action_reminder", channelName)
    } else {
        ""
    }
    val storyId = saveForLater.storyId
    val notificationUri = saveForLater.notificationUri
    // Content and delete intents get the same request code and the same story id and URI, so
    // tapping and swiping carry identical data to NotificationReceiver.
    val builder = NotificationCompat.Builder(context, notificationChannelId)
        .setSmallIcon(NotificationIcons.storyNotificationIcon)
        .setContentTitle(saveForLater.notificationTitle)
        .setContentText(saveForLater.notificationSubtitle)
        .setCategory(NotificationCompat.CATEGORY_REMINDER)
        .setPriority(0)
        .setContentIntent(
            NotificationReceiver.createContentIntent(context, 8349, storyId, notificationUri)
        )
        .setDeleteIntent(NotificationReceiver.createDismissIntent(context, 8349, storyId, notificationUri))
    return builder.build()
}

private fun createChannel(context: Context, channelId: String, channelName: String): String {
    // This runs on every build. Creating a channel whose id already exists does not reset an
    // importance the user has changed.
    val notificationChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
    val service = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    service.createNotificationChannel(notificationChannel)
    return channelId
}
