/*
 * Streams accelerometer and rotation-vector readings to a caller-supplied sink as "imu" events
 * with JSON payloads. The sensors are looked up once, at construction. start registers this
 * listener for each of them on the given Handler's thread, and stop unregisters it from all of
 * them. Each reading is encoded by LocationJsonEncoder with its event timestamp, a kind label, a
 * copy of its values and its accuracy.
 */
package app.capture

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import logging.Logger2

/**
 * Captures IMU sensor events from accelerometer and rotation vector sources.
 */
class ImuCapture(
    context: Context,
    private val sink: (eventType: String, payloadJson: String) -> Unit
) : SensorEventListener {
    private val sensorManager = context.applicationContext.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    /**
     * listOfNotNull drops any sensor the device lacks, so start registers only sensors that exist.
     * Without a SensorManager the list is empty and start does nothing.
     */
    private val sensors = listOfNotNull(
        sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
        sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
    )

    fun start(handler: Handler) {
        sensors.forEach { sensor ->
            val manager = sensorManager
            val registered = manager?.registerListener(
                this,
                sensor,
                SensorManager.SENSOR_DELAY_GAME,
                handler
            ) ?: false
            // A failed registration is only logged, and the loop still goes on to the other
            // sensor.
            if (!registered) {
                Logger2.Instance.warn("Nav sensor capture could not register IMU sensor %s", sensor.name)
            }
        }
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        event ?: return
        // Events from any other sensor type are dropped before reaching the sink.
        val sensorName = when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> "accelerometer"
            Sensor.TYPE_ROTATION_VECTOR -> "rotation_vector"
            else -> return
        }
        sink(
            "imu",
            LocationJsonEncoder.encodeSensor(
                tElapsedNanos = event.timestamp,
                kind = sensorName,
                values = event.values.copyOf(),
                accuracy = event.accuracy
            )
        )
    }

    /**
     * Accuracy changes trigger nothing here, though each reading still carries its accuracy.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
}
