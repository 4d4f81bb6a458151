/*
 * Holds explore listings for a region together with its request, navigation details of a point and
 * any error, all null until set.
 */
package app.state

import ir.obredex.domain.entity.discover.explore.ExploreListingsEntity
import ir.obredex.domain.entity.discover.explore.ExploreRegionListingRequestEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity

data class ExploreListingsStoreState(
    val exploreListingsEntity: ExploreListingsEntity? = null,
    val listingRegionId: String? = null,
    val navigationDetailsEntity: PointNavigationDetailEntity? = null,
    val error: BaladException? = null,
    val request: ExploreRegionListingRequestEntity? = null
)
