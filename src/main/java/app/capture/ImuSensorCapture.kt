/*
 * Streams default accelerometer and rotation-vector readings as JSON records under the key "imu".
 * listOfNotNull drops sensors the device lacks, so the list may be empty and start then registers
 * nothing. start registers this listener for each sensor at SENSOR_DELAY_GAME on the caller's
 * Handler, and stop removes it from all sensors at once.
 */
package app.capture

import timber.log.Timber
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler

internal class ImuSensorCapture(
    context: Context,
    private val append: (String, String) -> Unit
) : SensorEventListener {
    private val sensorManager =
        context.applicationContext.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    private val sensors = listOfNotNull(
        sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
        sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR),
    )

    fun start(handler: Handler) {
        sensors.forEach { sensor ->
            val registered = sensorManager?.registerListener(
                this,
                sensor,
                SensorManager.SENSOR_DELAY_GAME,
                handler
            ) == true
            // This is false both when registerListener returns false and when sensorManager is
            // null.
            if (!registered) {
                Timber.w("Nav sensor capture could not register IMU sensor %s", sensor.name)
            }
        }
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // Null events are ignored.
        event ?: return
        // Events from any other sensor type return without appending.
        val type = when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> "accelerometer"
            Sensor.TYPE_ROTATION_VECTOR -> "rotation_vector"
            else -> return
        }
        val json = LocationPayloadEncoder.toSensorJson(
            elapsedNanos = event.timestamp,
            sensor = type,
            values = event.values.copyOf(),
            accuracy = event.accuracy,
        )
        append("imu", json)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
}
