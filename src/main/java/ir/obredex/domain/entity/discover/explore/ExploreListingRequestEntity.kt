/*
 * Defines the two forms of an explore listing request. One names a region id with an optional
 * center and user origin. The other carries a GeoJSON polygon serialized under "geometry".
 */
package ir.obredex.domain.entity.discover.explore

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Polygon
import ir.obredex.domain.entity.LatLngEntity

sealed class ExploreListingRequestEntity {

    data class RegionIdRequest(
        val exploreId: String,
        val title: String,
        val centerPoint: LatLngEntity?,
        val userOrigin: LatLngEntity?
    ) : ExploreListingRequestEntity()

    data class DynamicNearbyRequest(
        @SerializedName("geometry") val geometry: Polygon
    ) : ExploreListingRequestEntity()

}
