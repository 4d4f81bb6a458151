package app.poi

import app.poi.model.ShowingPoiDetails

/**
 * Section with the POI's working hours and rating note.
 */
data class PoiRatingItem(val poiDetails: ShowingPoiDetails) : PoiSectionItem()
