/*
 * Tokens, token type, account device id and profile, which Gson maps from snake_case JSON keys.
 * isCreated reads false when is_created is absent.
 */
package ir.obredex.domain.entity.useraccount

import com.google.gson.annotations.SerializedName

class UserAuthEntity(
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("refresh_token")
    val refreshToken: String?,
    @SerializedName("token_type")
    val tokenType: String?,
    @SerializedName("account_device_id")
    val accountDeviceId: String?,
    @SerializedName("profile")
    val profile: ProfileEntity?,
    @SerializedName("is_created")
    val isCreated: Boolean = false
)
