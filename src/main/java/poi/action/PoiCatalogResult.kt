/*
 * Payload shared by the catalog loading, received and error actions; the loading action has
 * neither catalog nor error.
 */
package poi.action

import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.catalog.PoiCatalogEntity

data class PoiCatalogResult(
    val token: String,
    val requestId: String,
    val catalog: PoiCatalogEntity? = null,
    val error: BaladException? = null
)
