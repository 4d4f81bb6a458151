/*
 * Assembled explore data for one region: its id, header text, listing rows in list order, and an
 * optional map geometry, center point and region status.
 */
package ir.obredex.domain.entity.discover.explore

import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point

import ir.obredex.domain.entity.discover.status.RegionStatusEntity

data class ExploreListingsEntity(
    val regionId: String,
    val title: String,
    val subtitle: String?,
    val listingRows: List<ExploreListingRowEntity>,
    val geometry: Geometry?,
    val centerPoint: Point?,
    val regionStatus: RegionStatusEntity?
)
