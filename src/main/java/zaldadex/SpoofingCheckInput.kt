package zaldadex

import ir.obredex.domain.entity.location.LocationUsage
import ir.obredex.domain.entity.networklocation.BaladZaldaDexLocation
import ir.obredex.domain.entity.networklocation.BaladZaldaDexNetworkLocation

/**
 * Request payload. networkLocation is null when no usable network fix exists.
 */
data class SpoofingCheckInput(
    val candidateLocations: List<BaladZaldaDexLocation>,
    val networkLocation: BaladZaldaDexNetworkLocation?,
    val locationUsage: LocationUsage,
)
