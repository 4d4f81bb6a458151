/*
 * Facilities section of the POI list, carrying the whole POI.
 */
package app.poi

import ir.obredex.domain.entity.poi.PoiEntity

data class FacilitiesItem(val poi: PoiEntity) : PoiSectionItem()
