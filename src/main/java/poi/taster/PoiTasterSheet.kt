/*
 * Title, optional icon URL and widgets that a POI taster sheet shows.
 */
package poi.taster

import ir.obredex.domain.entity.taster.TasterWidget

data class PoiTasterSheet(
    val title: String,
    val iconUrl: String?,
    val widgets: List<TasterWidget>,
)
