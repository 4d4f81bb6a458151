package app.radio

import android.location.Location

object DurationUtil {
    /**
     * Millis as "<n>ms"; a missing duration gives "none".
     */
    fun format(millis: Long?): String = millis?.let { "${it}ms" } ?: "none"

    @JvmStatic
    fun formatAge(ageMillis: Long?): String = format(ageMillis)

    /**
     * The fix's age on the elapsed-realtime clock; null when the fix carries no elapsed time.
     */
    @JvmStatic
    fun getElapsedAgeMillis(location: Location, nowElapsedNanos: Long): Long? =
        if (location.elapsedRealtimeNanos > 0L) (nowElapsedNanos - location.elapsedRealtimeNanos) / 1_000_000L else null

    fun ageOf(location: Location, nowElapsedNanos: Long): Long? = getElapsedAgeMillis(location, nowElapsedNanos)

    /**
     * The elapsed-realtime age when the fix has one, otherwise the wall-clock age; null when
     * the fix carries neither time.
     */
    @JvmStatic
    fun getAgeMillis(location: Location, nowElapsedNanos: Long, nowMillis: Long): Long? =
        getElapsedAgeMillis(location, nowElapsedNanos)
            ?: if (location.time > 0L) nowMillis - location.time else null
}
