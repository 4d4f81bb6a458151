package app.poi

import ir.obredex.domain.entity.pt.poi.PtPoiInfoEntity

/**
 * Section with a transit stop's routes and schedule.
 */
data class PtInfoItem(val info: PtPoiInfoEntity) : PoiSectionItem()
