package app.poi

import app.poi.model.ShowingPoiDetails

/**
 * Wraps one ShowingPoiDetails and extends PoiSectionItem.
 */
data class PoiDestinationDetailsItem(val entity:  ShowingPoiDetails)  : PoiSectionItem()
