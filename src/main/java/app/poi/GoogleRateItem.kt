package app.poi

import app.poi.model.ShowingPoiDetails

/**
 * Section with the reviews overview and the top reviews.
 */
data class GoogleRateItem(val poiDetails: ShowingPoiDetails) : PoiSectionItem()
