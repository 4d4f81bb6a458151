package ir.obredex.events.network.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * A data-class used for holding an event
 */
data class Event(
    /**
     * The name of the event
     */
    @SerializedName("name") var name: String,
    /**
     * The device identifier
     */
    @SerializedName("device_id") val deviceId: String,
    /**
     * The app session identifier
     */
    @SerializedName("app_session") val appSession: String,
    /**
     * The version name of this app
     */
    @SerializedName("app_version") val appVersion: String?,
    /**
     * The type of the payload
     */
    @SerializedName("type") val type: String,
    /**
     * The timestamp of this event
     */
    @SerializedName("timestamp") val timestamp: Long,
    /**
     * The time passed since startup of the system
     */
    @SerializedName("boot_elapsed") val bootElapsed: Long,
    /**
     * The orientation of the device
     */
    @SerializedName("orientation") val orientation: DeviceOrientation,
    /**
     * True if this app has been in background
     */
    @SerializedName("in_background") val inBackground: Boolean,
    /**
     * The network operator
     */
    @SerializedName("operator") val operator: String?,
    /**
     * An arbitrary Json payload
     */
    @SerializedName("payload") val jsonPayload: String
) {
    /**
     * The identifier of this event
     */
    @SerializedName("id")
    var id: Long = 0

    /**
     * Converts this [Event] to a Json string
     */
    fun toJson(): String = Gson().toJson(this)
}
