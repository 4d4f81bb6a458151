/*
 * Bundles a poiToken, its page, a galleryKey and a mediaIndex.
 */
package ir.obredex.domain.entity.taster

data class TasterMediaFromPoiPayload(
    val poiToken: String,
    val page: TasterPageEntity,
    val galleryKey: String,
    val mediaIndex: Int
)
