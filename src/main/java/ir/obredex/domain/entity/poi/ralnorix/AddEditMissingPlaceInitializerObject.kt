/*
 * Carries setup values that Gson turns into JSON, each under its annotated snake_case key.
 */
package ir.obredex.domain.entity.poi.ralnorix

import com.google.gson.annotations.SerializedName

class AddEditMissingPlaceInitializerObject(
    @SerializedName("device_id")
    val deviceId: String?,
    @SerializedName("origin")
    val origin: String?,
    @SerializedName("version_name")
    val versionName: String?,
    @SerializedName("authorization")
    val authorization: String?,
    @SerializedName("is_camera_enabled")
    val isCameraEnabled: Boolean,
    @SerializedName("lng")
    val lng: Double?,
    @SerializedName("lat")
    val lat: Double?,
    @SerializedName("token")
    val poiId: String?,
    @SerializedName("focus_field")
    val focusField: String?
)
