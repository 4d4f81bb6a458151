package poi.taster

import ir.obredex.domain.entity.poi.PoiEntity

fun createTasterSheet(poiEntity: PoiEntity.Details, fallbackTitle: String): PoiTasterSheet? {
    val taster = poiEntity.taster
    // Taster widgets win unless missing or empty, then the POI's own widgets are used
    val widgets = taster?.widgets?.ifEmpty { null } ?: poiEntity.widgets
    // With no widgets from either source no sheet is made at all.
    if (widgets.isNullOrEmpty()) return null
    // A missing or blank tab title falls back to the caller's title; a blank icon becomes null.
    val title = taster?.tab?.title?.takeIf { it.isNotBlank() } ?: fallbackTitle
    val iconUrl = taster?.tab?.icon?.takeIf { it.isNotBlank() }
    return PoiTasterSheet(title = title, iconUrl = iconUrl, widgets = widgets)
}
