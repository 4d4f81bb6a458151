/*
 * Trend place entry exposing the entity's text, token and center coordinates through forwarding
 * getters.
 */
package search.items

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.search.TrendPoiEntity

data class TrendPoiItem(val trendPoiEntity: TrendPoiEntity) : SearchItem() {
    val centerLatLong: LatLngEntity
        get() = trendPoiEntity.centerLatLong
    val text: String
        get() = trendPoiEntity.text
    val token: String
        get() = trendPoiEntity.token
}
