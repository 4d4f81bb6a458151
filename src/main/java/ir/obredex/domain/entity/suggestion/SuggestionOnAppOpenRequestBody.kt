/*
 * Bundles the candidate places with an optional location for a suggestion request.
 */
package ir.obredex.domain.entity.suggestion

import ir.obredex.domain.entity.LatLngEntity

data class SuggestionOnAppOpenRequestBody(
        val places: List<PlacesForSuggestionOnAppOpen>,
        val location: LatLngEntity?
)
