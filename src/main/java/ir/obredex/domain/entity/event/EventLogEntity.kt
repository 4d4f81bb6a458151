/*
 * Records one logged event with its device, session, timing, orientation and background state, and
 * writes itself to JSON with Gson.
 */
package ir.obredex.domain.entity.event

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class EventLogEntity(
    @SerializedName("name")
    var name: String,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("app_session")
    val appSession: String,
    @SerializedName("app_version")
    val appVersion: String?,
    @SerializedName("type")
    val type: String,
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("boot_elapsed")
    val bootElapsed: Long,
    @SerializedName("orientation")
    val orientation: DeviceOrientation,
    @SerializedName("in_background")
    val inBackground: Boolean,
    @SerializedName("operator")
    val operator: String?,
    @SerializedName("payload")
    val jsonPayload: String
) {
    /**
     * Declared in the body, so id is left out of equals, hashCode, copy and toString; it starts at
     * 0.
     */
    @SerializedName("id")
    var id: Long = 0

    /**
     * Gson writes jsonPayload as a quoted string under "payload", not as a nested object.
     */
    fun toJson(): String = Gson().toJson(this)
}
