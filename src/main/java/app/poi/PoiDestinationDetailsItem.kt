package app.poi

import app.poi.model.ShowingPoiDetails

/**
 * Wraps one ShowingPoiDetails and passes null to the PoiSectionItem constructor.
 */
data class PoiDestinationDetailsItem(val entity:  ShowingPoiDetails)  : PoiSectionItem(null)
