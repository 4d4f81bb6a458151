/*
 * saveLastKnownLocation sets cachedLocation on an IO coroutine, and schedulePersist then either
 * writes to preferences at once or starts a cancellable delayed write. cachedLocation,
 * lastSaveElapsedMillis and persistJob are shared by these coroutines; the two writing methods are
 * @Synchronized on this instance. Because reads rebuild the entity from preferences, a location
 * that is still waiting in the debounce window is not returned by getLastKnownLocation.
 */
package app.di.factory

import app.dispatch.DispatcherProvider
import analytics.LastLocationStore
import android.os.SystemClock
import ir.obredex.data.source.device.preference.PreferenceHelper
import ir.obredex.domain.entity.PersistedLastKnownLocationEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keeps the last saved location in memory and persists it to SharedPreferences.
 * getLastKnownLocation always reads from SharedPreferences.
 * Persistence: save only when 10s passed since last save; otherwise debounce 3s then save.
 */
internal class PersistedLastKnownLocationRepositoryImpl(
    private val preferenceHelper: PreferenceHelper,
    dispatcherProvider: DispatcherProvider
) : LastLocationStore {

    /**
     * SupervisorJob keeps a failed coroutine from cancelling the scope, so later saves can still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.io)
    /**
     * The pending delayed write; it is replaced or cancelled only inside the synchronized
     * schedulePersist.
     */
    private var persistJob: Job? = null

    /**
     * Written and read by coroutines that may run on different IO threads, so it is volatile for
     * visibility.
     */
    @Volatile
    private var cachedLocation: PersistedLastKnownLocationEntity? = null

    /**
     * Stays 0 until the first write; it is compared with elapsedRealtime, which is monotonic, so
     * wall-clock changes do not affect throttling.
     */
    @Volatile
    private var lastSaveElapsedMillis: Long = 0L

    override fun getLastKnownLocation(): PersistedLastKnownLocationEntity? {
        return loadFromPreferences()
    }

    override fun saveLastKnownLocation(entity: PersistedLastKnownLocationEntity) {
        // The caller returns at once; the cache update and scheduling happen on the IO dispatcher.
        scope.launch {
            cachedLocation = entity
            schedulePersist()
        }
    }

    @Synchronized
    private fun schedulePersist() {
        val now = SystemClock.elapsedRealtime()
        val elapsedSinceLastSave = now - lastSaveElapsedMillis
        // Example: a write at 100000 ms; a save at 104000 gives 4000 < 10000, so a write is
        // scheduled for about 107000; a save at 105000 cancels it and reschedules for about
        // 108000; a save at 111000 writes immediately.
        if (elapsedSinceLastSave >= CACHE_SAVE_INTERVAL_MS) {
            persistJob?.cancel()
            persistJob = null
            persistCachedLocation()
        } else {
            // Cancelling the earlier job means only the last save in a burst is written, using the
            // latest cachedLocation.
            persistJob?.cancel()
            persistJob =
                scope.launch {
                    // delay is cancellable, so a job cancelled during the wait never writes.
                    delay(DEBOUNCE_MS)
                    persistCachedLocation()
                }
        }
    }

    @Synchronized
    private fun persistCachedLocation() {
        // With nothing cached it returns without writing or moving the timestamp.
        val entity = cachedLocation ?: return
        persistLocation(entity)
        // The timestamp is taken after the write, so the 10 s interval counts from when the write
        // finished.
        lastSaveElapsedMillis = SystemClock.elapsedRealtime()
    }

    private fun persistLocation(entity: PersistedLastKnownLocationEntity) {
        writeToPreferences(entity)
    }

    private fun loadFromPreferences(): PersistedLastKnownLocationEntity? {
        val prefs = preferenceHelper.getPreferences()
        // A missing latitude key means nothing was ever saved.
        if (!prefs.contains(KEY_LATITUDE)) return null
        // Coordinates are stored as strings; a text that cannot be parsed yields null instead of
        // throwing.
        val lat = prefs.getString(KEY_LATITUDE, null)?.toDoubleOrNull() ?: return null
        val lon = prefs.getString(KEY_LONGITUDE, null)?.toDoubleOrNull() ?: return null
        // Unlike latitude and longitude, a missing or unparsable altitude falls back to 0.0.
        val alt = prefs.getString(KEY_ALTITUDE, null)?.toDoubleOrNull() ?: 0.0
        // A stored time of 0 (or an absent key) is treated as no saved location.
        val timeMillis = prefs.getLong(KEY_TIME_MILLIS, 0L).takeIf { it != 0L } ?: return null
        // Accuracy is null when the key is absent, which keeps it distinct from a stored 0f.
        val accuracy = if (prefs.contains(KEY_ACCURACY)) prefs.getFloat(KEY_ACCURACY, 0f) else null
        return PersistedLastKnownLocationEntity(lat, lon, alt, timeMillis, accuracy)
    }

    private fun writeToPreferences(entity: PersistedLastKnownLocationEntity) {
        // Doubles are stored as strings because SharedPreferences has no double type.
        preferenceHelper.put(KEY_LATITUDE, entity.latitude.toString())
        preferenceHelper.put(KEY_LONGITUDE, entity.longitude.toString())
        preferenceHelper.put(KEY_ALTITUDE, entity.altitude.toString())
        preferenceHelper.put(KEY_TIME_MILLIS, entity.timeMillis)
        // A null accuracy removes the key, so an accuracy from an earlier save is not read back
        // with the new location.
        entity.accuracyMeters?.let { preferenceHelper.put(KEY_ACCURACY, it) }
            ?: run {
                val editor = preferenceHelper.getPreferences().edit()
                editor.remove(KEY_ACCURACY)
                editor.apply()
            }
    }

    companion object {
        private const val DEBOUNCE_MS = 3_000L
        private const val CACHE_SAVE_INTERVAL_MS = 10_000L

        private const val KEY_LATITUDE = "latitude"
        private const val KEY_LONGITUDE = "longitude"
        private const val KEY_ALTITUDE = "altitude"
        private const val KEY_TIME_MILLIS = "time_millis"
        private const val KEY_ACCURACY = "accuracy"
    }
}
