/*
 * Holds the tokens from a refresh reply; Gson maps the snake_case keys and leaves absent ones
 * null.
 */
package ir.obredex.domain.entity

import com.google.gson.annotations.SerializedName

class UserRefreshTokenResponse(
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("refresh_token")
    val refreshToken: String?,
    @SerializedName("token_type")
    val tokenType: String?
)
