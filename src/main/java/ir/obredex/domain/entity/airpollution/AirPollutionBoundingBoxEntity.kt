/*
 * Gson model that pairs a bounding box, given as a list of doubles, with its zoom-level groups of
 * pollution nodes.
 */
package ir.obredex.domain.entity.airpollution

import com.google.gson.annotations.SerializedName

data class AirPollutionBoundingBoxEntity(
        @SerializedName("bbox")
        val boundingBox: List<Double>,
        @SerializedName("zoom_levels")
        val zoomLevels: List<AirPollutionZoomLevelEntity>
)
