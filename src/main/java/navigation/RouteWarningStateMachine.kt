/*
 * Keeps location-quality flags and an estimation state, and after most changes recomputes the
 * single location-status warning they imply and syncs it into the warning queue. onProgress flags
 * stale measurements and passes the estimate on to updateEstimate. A main-looper handler falls
 * back to HOLDING if no new estimate arrives within 2 s. reset and release clear the queue
 * directly without publishing, while setEnabled(false), clearWarnings and the flag setters publish
 * through publishWarning.
 */
package navigation

import android.os.Handler
import android.os.Looper
import app.warning.WarningMessage
import app.warning.WarningMessageQueue
import ir.obredex.domain.entity.navigation.NavigationEstimate
import ir.obredex.domain.entity.navigation.NavigationProgressEntity
import navigation.RouteWarningMapper.EstimationState
import navigation.RouteWarningMapper.LocationCondition

class RouteWarningStateMachine(private val warnings: WarningMessageQueue) {
    private var enabled = true
    private var enabledAtExit = true
    private var spoofed = false
    private var missing = false
    private var unreliable = false
    private var estimationState = EstimationState.UNAVAILABLE
    private var currentWarning: WarningMessage? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs only if 2000 ms pass after an estimate with no later updateEstimate, markUnavailable,
     * clearWarnings, reset or release cancelling it.
     */
    private val holdingRunnable = Runnable {
        estimationState = EstimationState.HOLDING
        unreliable = true
        publishWarning()
    }

    fun setEnabled(value: Boolean) {
        enabled = value
        if (!value) {
            markUnavailable()
        }
    }

    fun setSpoofed(value: Boolean) {
        // Dropping the spoof flag leaves the location marked unreliable, so the warning steps down
        // to UNRELIABLE instead of vanishing.
        if (spoofed && !value) {
            unreliable = true
        }
        spoofed = value
        publishWarning()
    }

    fun markMissing() {
        missing = true
        publishWarning()
    }

    fun markUnavailable() {
        handler.removeCallbacks(holdingRunnable)
        // Leaving ESTIMATING or HOLDING likewise leaves an unreliable warning behind.
        if (estimationState != EstimationState.UNAVAILABLE) {
            unreliable = true
        }
        estimationState = EstimationState.UNAVAILABLE
        publishWarning()
    }

    fun onProgress(progress: NavigationProgressEntity, nowMillis: Long) {
        val evidence = progress.routeProgress.locationEvidence()
        val freshMeasurement = evidence?.isFreshAt(nowMillis) == true
        if (
            progress.estimate != null &&
                evidence != null &&
                evidence.measuredAtNanos > 0L &&
                nowMillis * 1_000_000L - evidence.measuredAtNanos > 3_000_000_000L
        ) {
            missing = true
        }
        updateEstimate(progress.estimate, freshMeasurement)
    }

    fun updateEstimate(estimate: NavigationEstimate?, freshMeasurement: Boolean) {
        handler.removeCallbacks(holdingRunnable)
        // A fresh fix with no estimate clears missing and unreliable, though a spoofed flag stays
        // set.
        if (freshMeasurement && estimate == null) {
            clearWarnings()
            return
        }
        if (estimate == null || !enabled) {
            markUnavailable()
            return
        }
        estimationState =
            if (estimate.motionAllowed) EstimationState.ESTIMATING else EstimationState.HOLDING
        unreliable = true
        handler.postDelayed(holdingRunnable, 2000L)
        publishWarning()
    }

    fun clearWarnings() {
        handler.removeCallbacks(holdingRunnable)
        missing = false
        unreliable = false
        estimationState = EstimationState.UNAVAILABLE
        publishWarning()
    }

    /**
     * Unlike release, this also restores every flag and re-enables warnings; enabledAtExit keeps
     * its value.
     */
    fun reset() {
        estimationState = EstimationState.UNAVAILABLE
        enabled = true
        spoofed = false
        missing = false
        unreliable = false
        currentWarning = null
        handler.removeCallbacks(holdingRunnable)
        warnings.removeByType(WarningMessage.LocationStatus::class)
    }

    /** Whether warnings stay on once the continuity session ends. */
    fun setEnabledAtExit(value: Boolean) {
        enabledAtExit = value
    }

    fun onSessionEnded() {
        setEnabled(enabledAtExit)
    }

    /** Publishes the warning the flags give now (a warning shown or hidden on the screen's timing). */
    fun update() {
        publishWarning()
    }

    /** The navigation ends: nothing is pending and no warning stays queued. */
    fun release() {
        handler.removeCallbacks(holdingRunnable)
        currentWarning = null
        warnings.removeByType(WarningMessage.LocationStatus::class)
    }

    private fun publishWarning() {
        val condition =
            when {
                spoofed -> LocationCondition.SPOOFED
                missing -> LocationCondition.MISSING
                unreliable -> LocationCondition.UNRELIABLE
                else -> LocationCondition.RELIABLE
            }
        val warning = RouteWarningMapper.createWarning(condition, estimationState)
        // The queue is left untouched while the derived warning equals the one already published.
        if (warning == currentWarning) return
        currentWarning = warning
        if (warning == null) {
            warnings.removeByType(WarningMessage.LocationStatus::class)
        } else {
            warnings.enqueue(warning)
        }
    }
}
