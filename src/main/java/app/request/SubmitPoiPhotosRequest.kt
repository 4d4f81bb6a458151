/*
 * Gson request body that sends photo tokens under the photo_tokens key.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class SubmitPoiPhotosRequest(
    @SerializedName("photo_tokens")
    val photoTokens: List<String>,
)
