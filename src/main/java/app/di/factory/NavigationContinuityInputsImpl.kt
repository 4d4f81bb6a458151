/*
 * Merges Android network-location fixes with accelerometer and rotation-vector sensor events into
 * one cold flow of navigation observations. Each collection starts its own handler thread,
 * registers a location forwarder and a sensor forwarder on that thread's looper, and unregisters
 * both when the collector cancels. The sensor forwarder keeps the latest rotation-vector reading
 * and pairs it with each accelerometer event. A 256-slot buffer drops the oldest observations when
 * the collector falls behind.
 */
package app.di.factory

import analytics.NavigationContinuityInputs
import analytics.NavigationObservation
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.HandlerThread
import app.location.BatchLocationListener
import logging.Logger
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow

/**
 * Android network-location and sensor streams for [NavigationContinuityInputs].
 */
class NavigationContinuityInputsImpl(
    context: Context
) : NavigationContinuityInputs {

    private val appContext = context.applicationContext

    override fun observations(): Flow<NavigationObservation> = callbackFlow {
        val locationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        val sensorManager = appContext.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        // Location callbacks and sensor events are both delivered on this thread's looper, so the
        // sensor forwarder's fields are only touched from one thread.
        val thread = HandlerThread("navigation-continuity-inputs").apply { start() }
        val handler = Handler(thread.looper)
        val locationListener = LocationForwarder(this)
        val sensorListener = SensorForwarder(this)

        try {
            // If the network provider is absent, no location is requested and the flow still emits
            // sensor observations.
            if (locationManager?.allProviders?.contains(LocationManager.NETWORK_PROVIDER) == true) {
                // Updates come at most about every 1000 ms, with no minimum distance between them.
                locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    1_000L, 0f, locationListener, thread.looper
                )
            }
        } catch (e: Exception) {
            // A failure here, such as a SecurityException when location permission is missing, is
            // logged and the flow carries on with sensors only.
            Logger.instance.logError(e, "Navigation continuity network input unavailable")
        }

        try {
            listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_ROTATION_VECTOR).forEach { type ->
                sensorManager?.getDefaultSensor(type)?.let { sensor ->
                    sensorManager.registerListener(
                        sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME, handler
                    )
                }
            }
        } catch (e: Exception) {
            Logger.instance.logError(e, "Navigation continuity sensor input unavailable")
        }

        // The nested try/finally still unregisters the sensors and quits the thread if removing
        // location updates throws.
        awaitClose {
            try {
                try { locationManager?.removeUpdates(locationListener) } catch (e: Exception) {
                    Logger.instance.logError(e, "Could not release navigation network listener")
                }
            } finally {
                try { sensorManager?.unregisterListener(sensorListener) } finally { thread.quitSafely() }
            }
        }
    }.buffer(capacity = 256, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private class LocationForwarder(
        private val collector: ProducerScope<NavigationObservation>
    ) : BatchLocationListener {
        override fun onLocationChanged(location: Location) {
            // Sends a copy, so the emitted value does not share the listener's Location instance.
            collector.trySend(NavigationObservation.Location(Location(location)))
        }
    }

    private class SensorForwarder(
        private val collector: ProducerScope<NavigationObservation>
    ) : SensorEventListener {
        /**
         * Stays empty until the first rotation-vector event arrives, which the size check on
         * accelerometer events relies on.
         */
        private var rotationValues = FloatArray(0)
        private var rotationTimestamp = 0L
        private var rotationAccuracy = SensorManager.SENSOR_STATUS_UNRELIABLE

        override fun onSensorChanged(event: SensorEvent) {
            when (event.sensor.type) {
                Sensor.TYPE_ROTATION_VECTOR -> {
                    rotationValues = event.values.copyOf()
                    rotationTimestamp = event.timestamp
                    rotationAccuracy = event.accuracy
                }
                // Accelerometer events are dropped until a rotation vector with at least four
                // components is stored. For example, an accelerometer event arriving before any
                // rotation event sees size 0 and emits nothing.
                Sensor.TYPE_ACCELEROMETER -> if (rotationValues.size >= 4) {
                    // Pairs the latest rotation with this acceleration. Both timestamps are kept
                    // so downstream code can see how stale the rotation is.
                    collector.trySend(NavigationObservation.Rotation(
                        eventTimestampNanos = event.timestamp,
                        rotationTimestampNanos = rotationTimestamp,
                        rotationQuaternion = rotationValues.copyOf(),
                        linearAcceleration = event.values.copyOf(),
                        accelerometerAccuracy = event.accuracy,
                        rotationAccuracy = rotationAccuracy
                    ))
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
            if (sensor?.type == Sensor.TYPE_ROTATION_VECTOR) {
                // Because the value starts at UNRELIABLE, this can only lower it. The next
                // rotation-vector event overwrites it with that event's own accuracy.
                rotationAccuracy = minOf(rotationAccuracy, accuracy)
            }
        }
    }
}
