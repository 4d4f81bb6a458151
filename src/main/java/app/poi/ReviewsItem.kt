package app.poi

import app.poi.model.ShowingPoiDetails

/**
 * Section where the user rates the POI and writes a review.
 */
data class ReviewsItem(val poiDetails: ShowingPoiDetails) : PoiSectionItem()
