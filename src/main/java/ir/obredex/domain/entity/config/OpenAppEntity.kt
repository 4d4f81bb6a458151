/*
 * Gson-mapped payload of device location, device and build details, app identifiers and tablet and
 * notification-permission flags. Every serialized key equals its property name.
 */
package ir.obredex.domain.entity.config

import com.google.gson.annotations.SerializedName

class OpenAppEntity(
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("os") val os: String?,
    @SerializedName("manufacturer") val manufacturer: String?,
    @SerializedName("brand") val brand: String?,
    @SerializedName("model") val model: String?,
    @SerializedName("cpu") val cpu: String?,
    @SerializedName("sdk") val sdk: String?,
    @SerializedName("versionName") val versionName: String?,
    @SerializedName("versionCode") val versionCode: String?,
    @SerializedName("appId") val appId: String?,
    @SerializedName("androidId") val androidId: String?,
    @SerializedName("isTablet") val isTablet: Boolean,
    @SerializedName("isNotificationPermissionGranted") val isNotificationPermissionGranted: Boolean?
) {
    /**
     * The explicit get-prefixed accessors expose the same values as the properties under
     * JavaBean-style names. The permission flag is nullable and may be absent, unlike the tablet
     * flag.
     */
    fun getIsNotificationPermissionGranted(): Boolean? = isNotificationPermissionGranted

    fun getIsTablet(): Boolean = isTablet
}
