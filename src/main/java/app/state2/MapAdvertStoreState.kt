/*
 * Immutable holder for the map advert responses and two banner flags; every field defaults to null
 * until set.
 */
package app.state2

import ir.obredex.domain.entity.home.advert.MapAdvertResponseEntity

data class MapAdvertStoreState(
    val mapAdvertResponseEntity: MapAdvertResponseEntity? = null,
    val mapRoutesAdvertResponseEntity: MapAdvertResponseEntity? = null,
    val isHomeButtonBannerAutoExpandedBefore: Boolean? = null,
    val isHomeBannerClosedBefore: Boolean? = null
)
