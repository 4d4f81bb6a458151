package app.poi

import ir.obredex.domain.entity.poi.PoiEntity

/**
 * Section with the POI's photos.
 */
data class PoiSummaryItem(val poi: PoiEntity) : PoiSectionItem()
