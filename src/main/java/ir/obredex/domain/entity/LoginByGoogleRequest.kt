/*
 * Request body whose single field Gson writes under the google_token_id key.
 */
package ir.obredex.domain.entity

import com.google.gson.annotations.SerializedName

data class LoginByGoogleRequest(
    @SerializedName("google_token_id")
    val googleTokenId: String
)
