/*
 * Request body holding the live-location duration, which Gson writes as ttl.
 */
package ir.obredex.domain.entity.livelocation

import com.google.gson.annotations.SerializedName

data class CreateLiveLocationRequestEntity(
    @SerializedName("ttl")
    val duration: Int,
)
