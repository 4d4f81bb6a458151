/*
 * Gson model of one zoom range in a bounding box, listing the pollution nodes for zoom levels from
 * minZoom to maxZoom.
 */
package ir.obredex.domain.entity.airpollution

import com.google.gson.annotations.SerializedName

data class AirPollutionZoomLevelEntity(
        @SerializedName("min_zoom")
        val minZoom: Int,
        @SerializedName("max_zoom")
        val maxZoom: Int,
        @SerializedName("pollution_nodes")
        val airPollutionNode: List<AirPollutionNodeEntity>
)
