package app.poi

import ir.obredex.domain.entity.poi.PoiFieldEntity

/**
 * One row of the POI's fields (phone, website, address ...).
 */
data class PoiFieldItem(val poiFieldEntity: PoiFieldEntity) : PoiSectionItem()
