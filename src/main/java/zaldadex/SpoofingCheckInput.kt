/*
 * Payload for one spoofing check: candidate fixes, an optional network fix, and the intended
 * location usage.
 */
package zaldadex

import ir.obredex.domain.entity.location.LocationUsage
import ir.obredex.domain.entity.networklocation.BaladSpoofCheckLocation
import ir.obredex.domain.entity.networklocation.BaladSpoofCheckNetworkLocation

data class SpoofingCheckInput(
    val candidateLocations: List<BaladSpoofCheckLocation>,
    val networkLocation: BaladSpoofCheckNetworkLocation?,
    val locationUsage: LocationUsage,
)
