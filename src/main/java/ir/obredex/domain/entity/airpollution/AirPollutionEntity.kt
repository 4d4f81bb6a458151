/*
 * Gson model of an air pollution response: an expiry, a lifetime in minutes, and the list of
 * bounding boxes.
 */
package ir.obredex.domain.entity.airpollution

import com.google.gson.annotations.SerializedName

data class AirPollutionEntity(
        val expireTime: Long,
        @SerializedName("expiration_minutes")
        val expirationMinutes: Int,
        @SerializedName("bbox_list")
        val pollutionBoundingBoxes: List<AirPollutionBoundingBoxEntity>
)
