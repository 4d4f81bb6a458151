/*
 * Request for a feed page: the camera area as a GeoJSON polygon and an optional paging token.
 */
package ir.obredex.domain.entity.discover.explore.tab

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Polygon

data class ExploreFeedRequestEntity(
    @SerializedName("camera")
    val cameraPolygon: Polygon,

    @SerializedName("last_token")
    val lastToken: String?,
)
