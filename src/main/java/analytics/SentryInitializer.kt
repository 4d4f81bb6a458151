/*
 * Configures Sentry at startup and manages session replay. start() initializes the SDK with
 * environment, release, a remotely configured trace rate and a beforeSend hook that trims threads
 * and breadcrumbs. It then sets the user id and build tags. The replay rate comes from
 * DeviceCapabilities.computeReplaySampleRate. Whenever replay is turned on, scheduleReplayStop
 * posts a main-looper task that zeroes the rate and stops recording ten minutes later.
 * setReplayEnabled starts or stops replay at runtime.
 */
package analytics

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.os.Looper
import io.sentry.Sentry
import io.sentry.SentryOptions
import io.sentry.SentryReplayOptions
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.protocol.User
import ir.obredex.data.source.device.preference.AppPreferences
import ir.obredex.domain.entity.config.AppConfigEntity

class SentryInitializer(
    private val context: Context,
    private val appPreferenceHelper: AppPreferences,
    private val deviceInfo: DeviceInfo,
    private val preferences: SharedPreferences,
) {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Clears the session rate in the live options as well as stopping the recorder, so both show
     * that replay is off.
     */
    private val replayStopTask = Runnable {
        Sentry.getCurrentHub().options.apply {
            experimental.sessionReplay.sessionSampleRate = 0.0
            replayController.stop()
        }
    }

    /**
     * Always returns the event, so nothing is dropped here. Only its thread list is filtered and
     * its breadcrumbs cut to the newest 100.
     */
    private val beforeSend = SentryOptions.BeforeSendCallback { event, _ ->
        event.threads = SentryEventUtils.keepBreadcrumbsOnAnr(event.threads, event)
        event.breadcrumbs = SentryEventUtils.takeLast(event.breadcrumbs, 100)
        event
    }

    /** Initializes Sentry and tags the device user and the build. */
    fun start() {
        SentryAndroid.init(context) { options: SentryAndroidOptions ->
            options.apply {
                // Production DSN
                dsn = "https://PLACEHOLDER_SENTRY_KEY@sentry.example/4"
                isSendDefaultPii = true
                environment = getEnvironmentName()
                release = getReleaseName()
                tracesSampleRate = getTracesSampleRate()
                isAttachThreads = true
                beforeSend = this@SentryInitializer.beforeSend
                experimental.sessionReplay.apply {
                    sessionSampleRate = getReplaySampleRate()
                    // No replay is sampled on errors; recording depends only on the session rate.
                    errorSampleRate = 0.0
                    redactAllText = true
                    redactAllImages = true
                    addClassToRedact("androidx.appcompat.widget.AppCompatTextView")
                    quality = SentryReplayOptions.SentryReplayQuality.LOW
                }
            }
        }

        // Apply persisted user on startup.
        Sentry.setUser(User().apply { setId(deviceInfo.getPublicUniqueId()) })

        // compile-time build metadata
        Sentry.setTag("GIT_SHA", "c3b7b07")
        Sentry.setTag("BUILD_TIME", "28-10-2026 7:30:36")

        // Recomputes the rate, which repeats the high-end probe. The ten-minute stop is armed only
        // when replay may be recording.
        if (getReplaySampleRate() > 0.0) {
            scheduleReplayStop()
        }
    }

    fun setReplayEnabled(enabled: Boolean) {
        // Replay can only be toggled where isProductionApp() allows it.
        if (!isProductionApp()) return

        // Replay needs API 26 or higher, the same check computeReplaySampleRate applies.
        val sampleRate = if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            1.0
        } else {
            0.0
        }

        Sentry.getCurrentHub().options.experimental.sessionReplay.also { options ->
            options.sessionSampleRate = sampleRate
        }
        if (sampleRate > 0.0) {
            Sentry.getCurrentHub().options.replayController.start()
            scheduleReplayStop()
        } else {
            // The timed stop is dropped because replay is stopped right here.
            handler.removeCallbacks(replayStopTask)
            Sentry.getCurrentHub().options.replayController.stop()
        }
    }

    private fun getEnvironmentName(): String = "production"

    /**
     * Debug override for session replay, read from [preferences].
     *
     * - Returns false unless [isProductionApp] is true.
     * - Defaults to [DeviceCapabilities.isDebugBuild] until the preference is set.
     */
    private fun isReplayDebugEnabled(): Boolean {
        if (!isProductionApp()) return false
        return preferences.getBoolean(
            "KEY_DEBUG_SENTRY_SESSION_REPLAY",
            DeviceCapabilities.isDebugBuild()
        )
    }

    // Application id normalized to "ir.obredex", followed by the version name.
    private fun getReleaseName(): String = "ir.obredex".replace("com.baladmaps", "ir.obredex") + "@4.86.1"

    private fun getReplaySampleRate(): Double {
        // Falls back to 0.0 when there is no stored config or no replay rate, and
        // computeReplaySampleRate then returns 0.0.
        val sentrySampleRate = (appPreferenceHelper.appConfigPreviousData
            ?.second as AppConfigEntity?)?.sentryReplaySampleRate?.toDouble() ?: 0.0
        val isProductionApp = isProductionApp()
        // The flavor passed is not "play". On API 26 or higher, a high-end device therefore gets
        // the remote rate clamped to 1.0, so 2.5 becomes 1.0 and 0.2 stays 0.2.
        return DeviceCapabilities.computeReplaySampleRate(
            marketFlavor = "myket",
            sdkInt = Build.VERSION.SDK_INT,
            remoteSampleRate = sentrySampleRate,
            isHighEndDevice = { DeviceCapabilities.isHighEndDevice(context) },
            isReplayDebugEnabled = isReplayDebugEnabled(),
            isProductionApp = isProductionApp,
        )
    }

    private fun getTracesSampleRate(): Double =
        (appPreferenceHelper.appConfigPreviousData
            ?.second as AppConfigEntity?)?.sentrySampleRate?.toDouble() ?: 0.0

    private fun scheduleReplayStop() {
        // Removing first keeps one pending stop at a time, so each call restarts the full 600,000
        // ms window.
        handler.removeCallbacks(replayStopTask)
        handler.postDelayed(replayStopTask, 10 * 60 * 1000L)
    }

    /**
     * "productionApp" falls to the else branch, where false && ... yields false, so this returns
     * false.
     */
    private fun isProductionApp(): Boolean = DeviceCapabilities.isSessionReplayEnabled("productionApp", false)
}
