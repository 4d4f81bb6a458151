/*
 * Records raw GNSS satellite status and measurement events as JSON records passed to append, under
 * the keys "gnss_status" and "gnss_measurements". start registers both platform callbacks on the
 * caller's Handler, and stop unregisters whichever callbacks are still held and then clears them.
 * The two callback fields are the only shared state. Each one holds its callback only when
 * registration did not throw, so stop never tries to unregister a callback whose registration
 * failed. Each record is stamped with the elapsed-realtime nanos and wall-clock millis at the
 * moment it arrives, and optional platform fields that report themselves absent are encoded as
 * null.
 */
package app.capture

import timber.log.Timber
import android.content.Context
import android.location.GnssClock
import android.location.GnssMeasurement
import android.location.GnssMeasurementsEvent
import android.location.GnssStatus
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import androidx.annotation.RequiresApi

internal class GnssCapture(
    context: Context,
    private val append: (String, String) -> Unit
) {
    private val locationManager =
        context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    private var statusCallback: GnssStatus.Callback? = null
    private var measurementsCallback: GnssMeasurementsEvent.Callback? = null

    fun start(handler: Handler) {
        // The GnssStatus and GNSS measurement callback APIs need API 24 (N), so on older devices
        // start does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return
        // If the location service lookup returned null or a different type, nothing is registered.
        val manager = locationManager ?: return
        // The two registrations are independent: each one catches its own exception, so a failure
        // of the status callback does not stop the measurements callback from registering.
        registerStatus(manager, handler)
        registerMeasurements(manager, handler)
    }

    fun stop() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return
        val manager = locationManager ?: return
        // Each unregister has its own try, so a failure on the status callback still lets the
        // measurements callback be removed.
        statusCallback?.let {
            try {
                manager.unregisterGnssStatusCallback(it)
            } catch (error: Exception) {
                Timber.w(error, "Nav sensor capture failed to unregister GNSS status")
            }
        }
        measurementsCallback?.let {
            try {
                manager.unregisterGnssMeasurementsCallback(it)
            } catch (error: Exception) {
                Timber.w(error, "Nav sensor capture failed to unregister GNSS measurements")
            }
        }
        // Both fields are cleared even if unregistering threw, so a second stop does not retry.
        statusCallback = null
        measurementsCallback = null
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun registerStatus(manager: LocationManager, handler: Handler) {
        val callback = object : GnssStatus.Callback() {
            override fun onSatelliteStatusChanged(status: GnssStatus) {
                // The list is pre-sized to satelliteCount, and the loop covers indices 0 until
                // satelliteCount. A status with zero satellites still emits a record, with an
                // empty list.
                val satellites = ArrayList<LocationPayloadEncoder.GnssSatellite>(status.satelliteCount)
                for (index in 0 until status.satelliteCount) {
                    satellites.add(
                        LocationPayloadEncoder.GnssSatellite(
                            svid = status.getSvid(index),
                            constellation = status.getConstellationType(index),
                            cn0 = status.getCn0DbHz(index),
                            azimuth = status.getAzimuthDegrees(index),
                            elevation = status.getElevationDegrees(index),
                            usedInFix = status.usedInFix(index),
                        )
                    )
                }
                // The timestamps are read when the callback runs, not taken from the status
                // object.
                val json = LocationPayloadEncoder.toGnssSatellitesJson(
                    elapsedNanos = SystemClock.elapsedRealtimeNanos(),
                    epochMs = System.currentTimeMillis(),
                    satellites = satellites,
                )
                append("gnss_status", json)
            }
        }
        // The field is set before registering and reset on failure, so a callback that failed to
        // register is never left for stop to unregister.
        statusCallback = callback
        try {
            manager.registerGnssStatusCallback(callback, handler)
        } catch (error: Exception) {
            statusCallback = null
            Timber.w(error, "Nav sensor capture could not register GNSS status")
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun registerMeasurements(manager: LocationManager, handler: Handler) {
        val callback = object : GnssMeasurementsEvent.Callback() {
            override fun onGnssMeasurementsReceived(event: GnssMeasurementsEvent) {
                // Both receipt timestamps are read before any conversion, so the work of
                // converting the clock and measurements does not shift them.
                val elapsedNanos = SystemClock.elapsedRealtimeNanos()
                val systemTimeMillis = System.currentTimeMillis()
                val clock = convertClock(event.clock)
                val measurements = event.measurements.map(::convertMeasurement)
                val json = LocationPayloadEncoder.toGnssMeasurementsJson(
                    elapsedNanos = elapsedNanos,
                    epochMs = systemTimeMillis,
                    clock = clock,
                    measurements = measurements,
                )
                append("gnss_measurements", json)
            }
        }
        measurementsCallback = callback
        try {
            manager.registerGnssMeasurementsCallback(callback, handler)
        } catch (error: Exception) {
            measurementsCallback = null
            Timber.w(error, "Nav sensor capture could not register GNSS measurements")
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun convertClock(clock: GnssClock): LocationPayloadEncoder.GnssClock2 {
        // Fields guarded by a has* flag become null when absent. timeNanos and
        // hardwareClockDiscontinuityCount have no guard and are always copied.
        return LocationPayloadEncoder.GnssClock2(
            timeNanos = clock.timeNanos,
            fullBiasNanos = if (clock.hasFullBiasNanos()) clock.fullBiasNanos else null,
            biasNanos = if (clock.hasBiasNanos()) clock.biasNanos else null,
            biasUncertaintyNanos = if (clock.hasBiasUncertaintyNanos()) clock.biasUncertaintyNanos else null,
            driftNanosPerSecond = if (clock.hasDriftNanosPerSecond()) clock.driftNanosPerSecond else null,
            hardwareClockDiscontinuityCount = clock.hardwareClockDiscontinuityCount,
            leapSecond = if (clock.hasLeapSecond()) clock.leapSecond else null,
        )
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun convertMeasurement(measurement: GnssMeasurement): LocationPayloadEncoder.GnssMeasurement2 {
        return LocationPayloadEncoder.GnssMeasurement2(
            svid = measurement.svid,
            constellation = measurement.constellationType,
            cn0DbHz = measurement.cn0DbHz,
            pseudorangeRateMetersPerSecond = measurement.pseudorangeRateMetersPerSecond,
            accumulatedDeltaRangeMeters = measurement.accumulatedDeltaRangeMeters,
            accumulatedDeltaRangeState = measurement.accumulatedDeltaRangeState,
            receivedSvTimeNanos = measurement.receivedSvTimeNanos,
            receivedSvTimeUncertaintyNanos = measurement.receivedSvTimeUncertaintyNanos,
            timeOffsetNanos = measurement.timeOffsetNanos,
            state = measurement.state,
            carrierFrequencyHz = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && measurement.hasCarrierFrequencyHz()) {
                measurement.carrierFrequencyHz
            } else {
                null
            },
            multipathIndicator = measurement.multipathIndicator,
            snrInDb = if (measurement.hasSnrInDb()) measurement.snrInDb else null,
        )
    }
}
