/*
 * Gson parses the login reply into this class, where authToken and tokenType may be null and
 * retryTime is a plain Int.
 */
package ir.obredex.domain.entity.useraccount

import com.google.gson.annotations.SerializedName

class UserLoginResponse(
    @SerializedName("retry_time")
    val retryTime: Int,
    @SerializedName("auth_token")
    val authToken: String?,
    @SerializedName("token_type")
    val tokenType: String?
)
