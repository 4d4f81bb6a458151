package app.state2

import ir.obredex.domain.entity.home.advert.JalnoMexResponseEntity

/**
 * The flags are nullable Booleans, so null is a third state besides true and false.
 */
data class JalnoMexStoreState(
    val jalnoMexResponseEntity: JalnoMexResponseEntity? = null,
    val mapRoutesAdvertResponseEntity: JalnoMexResponseEntity? = null,
    val isHomeButtonBannerAutoExpandedBefore: Boolean? = null,
    val isHomeBannerClosedBefore: Boolean? = null
)
