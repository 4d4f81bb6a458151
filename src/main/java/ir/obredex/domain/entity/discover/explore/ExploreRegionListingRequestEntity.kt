/*
 * Parameters for requesting a region's explore listing; the center point and user origin may be
 * absent.
 */
package ir.obredex.domain.entity.discover.explore

import ir.obredex.domain.entity.LatLngEntity

data class ExploreRegionListingRequestEntity(
    val exploreId: String,
    val title: String,
    val centerPoint: LatLngEntity?,
    val userOrigin: LatLngEntity?,
)
