package app.state2

import ir.obredex.domain.entity.discover.explore.ExploreListingsEntity
import ir.obredex.domain.entity.discover.explore.ExploreRegionListingRequestEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity

/**
 * State of the explore listings.
 */
data class ExploreListingsStoreState(
    val exploreListingsEntity: ExploreListingsEntity? = null,
    val listingRegionId: String? = null,
    val navigationDetailsEntity: PointNavigationDetailEntity? = null,
    val error: BaladException? = null,
    val request: ExploreRegionListingRequestEntity? = null
)
