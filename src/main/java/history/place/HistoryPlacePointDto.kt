/*
 * Records a bare map location together with its address text.
 */
package history.place

import ir.obredex.domain.entity.LatLngEntity

data class HistoryPlacePointDto(
    val location: LatLngEntity,
    val address: String
)
