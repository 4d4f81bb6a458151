/*
 * Pairs a poiToken with the page loaded for it.
 */
package ir.obredex.domain.entity.taster

data class TasterPageResult(
    val poiToken: String,
    val page: TasterPageEntity
)
