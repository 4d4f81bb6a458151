// Temporary stand-in for src/main/java/ir/obredex/navigation/core/navigation/NavigationServiceBroadcastReceiver.kt,
// which stays out of the build (its actors NavigationHolder, NavigationReportActor, NavigationHistoryActor,
// NavigationStateActor and auto.AndroidAutoActor.stopNavigation exist nowhere yet). Only the pending intent the car
// screen's stop action sends; delete this file when the real receiver joins.
package ir.obredex.navigation.core.navigation

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import util.CollectionUtils

class NavigationServiceBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {}

    companion object {
        fun createPendingIntent(context: Context): PendingIntent =
            PendingIntent.getBroadcast(context, 0, Intent(context, NavigationServiceBroadcastReceiver::class.java),
                CollectionUtils.withPlatformFlags(PendingIntent.FLAG_ONE_SHOT))
    }
}
