/*
 * Holds an error body parsed by Gson, and each field is null when its JSON key is absent.
 */
package ir.obredex.domain.entity

import com.google.gson.annotations.SerializedName

class ApiErrorEntity(
    @SerializedName("result") val result: String?,
    @SerializedName("error") val error: String?,
    @SerializedName("message") val message: String?
)
