package app.poi

import app.poi.model.ShowingPoiDetails

/**
 * Section with the POI's summary (name, category, address).
 */
data class PoiInfoItem(val poiDetails: ShowingPoiDetails) : PoiSectionItem()
