/*
 * Immutable phone state for a POI; all fields default to null.
 */
package app.state2

import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackEntity

data class PoiPhoneStoreState(
    val poiToken: String? = null,
    val phone: String? = null,
    val phoneFeedbackEntity: PoiPhoneFeedbackEntity? = null,
)
