/*
 * Implements FreshnessTimer with AlarmManager, running onFire on the given handler's thread. It
 * reuses one listener object so cancel always matches the scheduled alarm.
 */
package app.location.freshness

import android.app.AlarmManager
import android.os.Handler

internal class AlarmFreshnessTimer(
  private val alarmManager: AlarmManager,
  private val handler: Handler,
  private val onFire: () -> Unit,
) : FreshnessTimer {
  private val alarmListener = AlarmManager.OnAlarmListener(::fireAlarm)

  private fun fireAlarm() {
    onFire()
  }

  override fun schedule(triggerAtElapsedRealtimeMillis: Long) {
    // Cancelling first keeps at most one pending alarm. ELAPSED_REALTIME does not wake a sleeping
    // device.
    alarmManager.cancel(alarmListener)
    alarmManager.set(
      AlarmManager.ELAPSED_REALTIME,
      triggerAtElapsedRealtimeMillis,
      TAG,
      alarmListener,
      handler,
    )
  }

  override fun cancel() {
    alarmManager.cancel(alarmListener)
  }

  private companion object {
    private const val TAG = "example-fused-gnss-freshness"
  }
}
