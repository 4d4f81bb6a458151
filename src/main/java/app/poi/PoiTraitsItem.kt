/*
 * Section item holding traits; two items are equal when their trait lists are equal.
 */
package app.poi

import ir.obredex.domain.entity.poi.PoiTraitEntity

data class PoiTraitsItem(val traits: List<PoiTraitEntity>) : PoiSectionItem()
