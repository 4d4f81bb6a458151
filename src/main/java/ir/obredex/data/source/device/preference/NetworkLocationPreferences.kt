/*
 * Persists a single training device id in its own preferences file.
 */
package ir.obredex.data.source.device.preference

import android.content.Context

class NetworkLocationPreferences(context: Context) : BasePreferences(context.getSharedPreferences("network_location_pref", Context.MODE_PRIVATE)) {

    /**
     * Null until setTrainingDeviceId has stored a value.
     */
    val trainingDeviceId: String?
        get() = preferences.getString("network_location_training_device_id", null)

    fun setTrainingDeviceId(trainingDeviceId: String) = put("network_location_training_device_id", trainingDeviceId)
}
