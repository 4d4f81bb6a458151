/*
 * Supplies milliseconds since boot, including deep sleep, from SystemClock.elapsedRealtime.
 */
package app.receivers

import android.os.SystemClock

class SystemElapsedRealtimeSource : ElapsedRealtimeSource {
    override fun getElapsedRealtime(): Long = SystemClock.elapsedRealtime()
}
