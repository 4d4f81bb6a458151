/*
 * Chart section of the POI list, built from the shown details.
 */
package app.poi

import app.poi.model.ShowingPoiDetails

data class ChartItem(val poiDetails: ShowingPoiDetails) : PoiSectionItem()
