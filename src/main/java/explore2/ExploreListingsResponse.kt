/*
 * Holds one explore listings response as Gson reads it, using the snake_case keys named in the
 * SerializedName annotations, and converts it to the domain ExploreListingsEntity.
 */
package explore2

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.discover.explore.ExploreListingRowEntity
import ir.obredex.domain.entity.discover.explore.ExploreListingsEntity
import ir.obredex.domain.entity.discover.status.RegionStatusEntity

data class ExploreListingsResponse(
    @SerializedName("region_id") val regionId: String,
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("rows") val listingRows: List<ExploreListingRowEntity>?,
    @SerializedName("geometry") val geometry: Geometry?,
    @SerializedName("center_point") val centerPoint: Point?,
    @SerializedName("region_status") val regionStatus: RegionStatusEntity?
) {
    /**
     * A null or absent rows field becomes an empty list. Every other field, nullable ones
     * included, is passed through unchanged.
     */
    fun toListingsEntity(): ExploreListingsEntity =
        ExploreListingsEntity(
            regionId = regionId,
            title = title,
            subtitle = subtitle,
            listingRows = listingRows ?: emptyList(),
            geometry = geometry,
            centerPoint = centerPoint,
            regionStatus = regionStatus
        )
}
