/*
 * Forwards a car navigate intent with a geo URI to the phone's splash screen. handleIntent checks
 * the action and scheme first, then the deep-link parse, then the screen state. It stops early if
 * any check fails or navigation is already active. Otherwise it builds a fresh intent and hands it
 * to launchIntent, and a failed start is logged instead of thrown.
 */
package app.androidauto

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.Display
import androidx.car.app.CarContext
import app.intent.IntentHandler
import ir.obredex.domain.entity.androidauto.AndroidAutoNavigationState
import ir.obredex.domain.entity.deeplink.LatLngZoomDeepLinkEntity
import ir.obredex.presentation.splash.SplashActivity
import logging.Logger2
import app.store.ScreenStateProvider

class AndroidAutoNavigationForwarder(
    private val context: Context,
    private val androidAutoStore: ScreenStateProvider
) : IntentHandler {

    override fun handleIntent(intent: Intent) {
        if (!isNavigateGeoIntent(intent)) return
        if (LatLngZoomDeepLinkEntity.tryToParse(intent) == null) return
        if (androidAutoStore.state.navigationState == AndroidAutoNavigationState.ACTIVE) return

        // Only the action and data are copied, so extras on the car intent are dropped; NEW_TASK
        // is required when the context is not an activity.
        val phoneIntent = Intent(intent.action, intent.data).apply {
            setClass(context, SplashActivity::class.java)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        runCatching {
            launchIntent(context, phoneIntent)
        }.onFailure { error ->
            Logger2.error(error, "Unable to forward Android Auto navigation intent to the phone")
        }
    }

    private fun isNavigateGeoIntent(intent: Intent): Boolean {
        // A null scheme compares unequal to "geo", so intents without data are rejected.
        return intent.action == CarContext.ACTION_NAVIGATE &&
            intent.data?.scheme.equals("geo", ignoreCase = true)
    }

    private fun launchIntent(context: Context, intent: Intent) {
        // setLaunchDisplayId needs API 26, so older devices launch without options.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            context.startActivity(intent)
            return
        }
        context.startActivity(
            intent,
            ActivityOptions.makeBasic()
                .setLaunchDisplayId(Display.DEFAULT_DISPLAY)
                .toBundle()
        )
    }
}
