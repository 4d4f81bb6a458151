/*
 * Works out from POI details whether there is cost or experience content to show.
 */
package ir.obredex.domain.entity.poi.facilities

import ir.obredex.domain.entity.poi.PoiEntity

/**
 * All three strings must be non-blank; a null cost or price range gives false.
 */
fun PoiEntity.Details.hasCost(): Boolean =
    cost?.estimatedCostDisplay.isNullOrBlank().not() &&
        cost?.priceRange?.title.isNullOrBlank().not() &&
        cost?.priceRange?.symbol.isNullOrBlank().not()

fun PoiEntity.Details.hasExperience(): Boolean =
    features?.isVisible == true ||
        hasCost() ||
        (visiting ?: emptyList()).any { it.isUsable }
