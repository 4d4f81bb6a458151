/*
 * Broadcast receiver that ends the navigation session each time its intent arrives. Dagger injects
 * its actors first. shutdownNavigation then stops androidAutoActor's navigation, reports
 * unreported route history, resets reporting and sends end events. After that it ends and clears
 * the held navigation and, below Android 12, closes system dialogs. createPendingIntent builds the
 * one-shot broadcast that triggers it.
 */
package ir.obredex.navigation.core.navigation

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.di.factory.NavigationRouteActor
import app.di.factory.NavigationServiceActor
import app.di.factory.NavigationStateActor
import app.androidauto.AndroidAutoActor
import app.lanrato.NavigationReportActor
import dagger.android.AndroidInjection
import javax.inject.Inject
import navigation.NavigationHolder
import util.CollectionUtils

class NavigationServiceBroadcastReceiver : BroadcastReceiver() {

    fun shutdownNavigation(context: Context?) {
        androidAutoActor.stopNavigation()
        navigationRouteActor.reportUnreportedHistory()
        navigationReportActor.reset()

        navigationEventActor.sendEndEvents()

        // If no navigation is held, endNavigation is skipped but clear still runs.
        NavigationHolder.navigation?.endNavigation()
        NavigationHolder.clear()
        // Close system dialogs such as the notification panel
        context?.let { ctx ->
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                ctx.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent) {
        // Injection runs on every broadcast and must come before shutdownNavigation, which uses
        // the injected actors.
        AndroidInjection.inject(this, context)
        shutdownNavigation(context)
    }

    companion object {
        fun createPendingIntent(context: Context): PendingIntent {
            val broadcastIntent = Intent(context, NavigationServiceBroadcastReceiver::class.java)
            // With request code 0, every call refers to the same PendingIntent for this receiver.
            // FLAG_ONE_SHOT lets it be sent only once.
            return PendingIntent.getBroadcast(context, 0, broadcastIntent,
                CollectionUtils.withPlatformFlags(PendingIntent.FLAG_ONE_SHOT)
            )
        }
    }

    @Inject
    lateinit var navigationReportActor: NavigationReportActor

    @Inject
    lateinit var navigationRouteActor: NavigationRouteActor

    @Inject
    lateinit var navigationEventActor: NavigationStateActor

    @Inject
    lateinit var navigationServiceActor: NavigationServiceActor

    @Inject
    lateinit var androidAutoActor: AndroidAutoActor
}
