/*
 * Pairs an optional POI with its optional navigation details for display.
 */
package app.navigation

import ir.obredex.domain.entity.poi.PoiEntity

data class ShowingPoiDetails(
    val poiEntity: PoiEntity?,
    val navigationDetailsEntity: PointShowingNavigationDetails?
)
