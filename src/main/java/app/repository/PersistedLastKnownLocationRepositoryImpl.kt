/*
 * Keeps the device's last known location in shared preferences while limiting how often it is
 * written. Each save runs on a private coroutine scope, caches the newest entity and either writes
 * it at once or schedules a delayed write. Reads go straight to the stored preferences.
 */
package app.repository

import android.content.SharedPreferences
import android.os.SystemClock
import app.dispatch.DispatcherProvider
import app.data.repository.LastKnownLocationStore
import ir.obredex.data.source.device.preference.LastKnownLocationPreferences
import ir.obredex.domain.entity.PersistedLastKnownLocationEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PersistedLastKnownLocationRepositoryImpl(
    private val preferenceHelper: LastKnownLocationPreferences,
    dispatcherProvider: DispatcherProvider
) : LastKnownLocationStore {

    /**
     * SupervisorJob keeps a failed write from cancelling the scope, so later saves still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.singleThread())

    @Volatile
    private var cachedLocation: PersistedLastKnownLocationEntity? = null

    @Volatile
    private var lastPersistElapsedTime: Long = 0L

    private var persistJob: Job? = null

    /**
     * Reads storage, not cachedLocation, so a location saved but still waiting for its delayed
     * write is not returned yet.
     */
    override fun getLastKnownLocation(): PersistedLastKnownLocationEntity? {
        return readPersistedLocation()
    }

    override fun saveLastKnownLocation(entity: PersistedLastKnownLocationEntity) {
        scope.launch {
            cachedLocation = entity
            schedulePersist()
        }
    }

    private fun persistCachedLocation() {
        // Nothing is written until a save has set the cache; the time is stamped only after the
        // write.
        val locationToPersist = cachedLocation ?: return
        persistLocation(locationToPersist)
        lastPersistElapsedTime = SystemClock.elapsedRealtime()
    }

    /**
     * Returns null when latitude or longitude is missing or does not parse as a double, or when
     * the stored time is 0; a missing altitude reads as 0.0 and a missing accuracy as null.
     */
    private fun readPersistedLocation(): PersistedLastKnownLocationEntity? {
        val prefs: SharedPreferences = preferenceHelper.preferences
        val keyExists = prefs.contains(KEY_LATITUDE)
        if (!keyExists) return null
        val latitudeString = prefs.getString(KEY_LATITUDE, null) ?: return null
        val latitude = latitudeString.toDoubleOrNull() ?: return null

        val longitudeString = prefs.getString(KEY_LONGITUDE, null) ?: return null
        val longitude = longitudeString.toDoubleOrNull() ?: return null

        val altitudeString = prefs.getString(KEY_ALTITUDE, null)
        val altitude = altitudeString?.toDoubleOrNull() ?: 0.0

        val timeMillis = prefs.getLong(KEY_TIME_MILLIS, 0L)
        if (timeMillis == 0L) return null

        val accuracyMeters = if (prefs.contains(KEY_ACCURACY)) {
            prefs.getFloat(KEY_ACCURACY, 0f)
        } else {
            null
        }

        return PersistedLastKnownLocationEntity(
            latitude = latitude,
            longitude = longitude,
            altitude = altitude,
            timeMillis = timeMillis,
            accuracyMeters = accuracyMeters
        )
    }

    // Writes immediately if the last write is old enough, otherwise defers the write until updates pause.
    private fun schedulePersist() {
        // Example: last write at 100000 ms and a save at 105000 gives 5000 < 10000, so a write is
        // scheduled for 108000. A save at 107000 reschedules it for 110000. A save at 111000 gives
        // 11000 ≥ 10000 and writes at once.
        val now = SystemClock.elapsedRealtime()
        val timeSinceLastPersist = now - lastPersistElapsedTime
        if (timeSinceLastPersist >= MAX_WRITE_INTERVAL_MILLIS) {
            val job = persistJob
            if (job != null) {
                job.cancel()
                persistJob = null
            }
            persistCachedLocation()
        } else {
            val job = persistJob
            if (job != null) {
                job.cancel()
            }
            // The delayed job writes whatever is cached when it fires, not the entity from the
            // save that scheduled it.
            persistJob = scope.launch {
                delay(WRITE_IDLE_DELAY_MILLIS)
                persistCachedLocation()
            }
        }
    }

    private fun persistLocation(location: PersistedLastKnownLocationEntity) {
        writePreferences(location)
    }

    private fun writePreferences(location: PersistedLastKnownLocationEntity) {
        preferenceHelper.put(KEY_LATITUDE, location.latitude.toString())
        preferenceHelper.put(KEY_LONGITUDE, location.longitude.toString())
        preferenceHelper.put(KEY_ALTITUDE, location.altitude.toString())
        preferenceHelper.put(KEY_TIME_MILLIS, location.timeMillis)
        val accuracy = location.accuracyMeters
        // Without an accuracy the old key is removed, so a later read does not pair this location
        // with an earlier accuracy.
        if (accuracy != null) {
            preferenceHelper.put(KEY_ACCURACY, accuracy)
        } else {
            val editor = preferenceHelper.preferences.edit()
            editor.remove(KEY_ACCURACY)
            editor.apply()
        }
    }

    companion object {
        private const val WRITE_IDLE_DELAY_MILLIS = 3_000L
        private const val MAX_WRITE_INTERVAL_MILLIS = 10_000L
        private const val KEY_LATITUDE = "latitude"
        private const val KEY_LONGITUDE = "longitude"
        private const val KEY_ALTITUDE = "altitude"
        private const val KEY_TIME_MILLIS = "time_millis"
        private const val KEY_ACCURACY = "accuracy"
    }
}
