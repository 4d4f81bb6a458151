/*
 * Pairs a named place with its location and an icon number.
 */
package ir.obredex.domain.entity.suggestion

import ir.obredex.domain.entity.LatLngEntity

data class PlacesForSuggestionOnAppOpen(
        val name: String, val location: LatLngEntity, val icon: Int
)
