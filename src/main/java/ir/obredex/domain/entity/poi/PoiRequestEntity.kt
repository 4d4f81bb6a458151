/*
 * Models a POI request; its one subtype, Search, adds a title and a center point to the shared
 * token.
 */
package ir.obredex.domain.entity.poi

import ir.obredex.domain.entity.LatLngEntity

sealed class PoiRequestEntity(val poiToken: String) {
    class Search(
        poiToken: String,
        val poiTitle: String,
        val centerPoint: LatLngEntity
    ) : PoiRequestEntity(poiToken)
}
