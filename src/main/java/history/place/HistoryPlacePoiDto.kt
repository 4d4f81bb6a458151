/*
 * Records a point of interest by title, token, center coordinate and address.
 */
package history.place

import ir.obredex.domain.entity.LatLngEntity

data class HistoryPlacePoiDto(
    val title: String,
    val poiToken: String,
    val centerPoint: LatLngEntity,
    val address: String
)
