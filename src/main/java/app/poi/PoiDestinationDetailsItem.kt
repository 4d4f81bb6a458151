package app.poi

import app.navigation.ShowingPoiDetails

/**
 * Wraps one ShowingPoiDetails and passes null to the PoiSectionItem constructor.
 */
data class PoiDestinationDetailsItem(val entity:  ShowingPoiDetails)  : PoiSectionItem(null)
