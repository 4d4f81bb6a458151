/*
 * Carries a registration id with the device id and id type. @JvmOverloads lets Java callers skip
 * adId and os, which default to null and "A".
 */
package ir.obredex.domain.entity.config

import com.google.gson.annotations.SerializedName

data class FcmTokenEntity @JvmOverloads constructor(
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("deviceIdType") val deviceIdType: DeviceIdType,
    @SerializedName("registrationId") val registrationId: String,
    @SerializedName("adId") val adId: String? = null,
    @SerializedName("os") val os: String = "A"
) {
    /**
     * Gson writes these values as public and account.
     */
    enum class DeviceIdType {
        @SerializedName("public") PUBLIC,
        @SerializedName("account") ACCOUNT
    }
}
