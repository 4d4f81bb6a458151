/*
 * Wraps AlarmManager as a FreshnessTimer that calls onFire once per scheduled time, on the given
 * handler's thread.
 */
package location.fused

import android.app.AlarmManager
import android.os.Handler
import app.location.freshness.FreshnessTimer

private class AlarmTimer(
    private val alarmManager: AlarmManager,
    private val handler: Handler,
    private val onFire: () -> Unit
) : FreshnessTimer {

    /**
     * One listener instance for the timer's lifetime, so cancel finds and removes the alarm that
     * set registered.
     */
    private val alarmListener = AlarmManager.OnAlarmListener { fire() }

    private fun fire() {
        onFire()
    }

    override fun schedule(triggerAtMillis: Long) {
        // Cancelling first leaves at most one pending alarm per timer; rescheduling replaces the
        // old time.
        alarmManager.cancel(alarmListener)
        // triggerAtMillis is read on the elapsed-realtime clock, which does not wake the device;
        // set may deliver the alarm late.
        alarmManager.set(
            AlarmManager.ELAPSED_REALTIME,
            triggerAtMillis,
            ALARM_TAG,
            alarmListener,
            handler
        )
    }

    override fun cancel() {
        alarmManager.cancel(alarmListener)
    }

    private companion object {
        private const val ALARM_TAG = "balad-fused-gnss-freshness"
    }
}
