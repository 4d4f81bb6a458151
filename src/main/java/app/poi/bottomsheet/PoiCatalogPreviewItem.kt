/*
 * A bottom-sheet list item that pairs a token string with a catalog preview entity. Equality and
 * hashing use both values, so two items holding equal values count as the same item.
 */
package app.poi.bottomsheet

import ir.obredex.domain.entity.poi.catalog.PoiCatalogPreviewEntity

class PoiCatalogPreviewItem(
    val poiToken: String,
    val catalog: PoiCatalogPreviewEntity
) : PoiItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PoiCatalogPreviewItem) return false

        if (poiToken != other.poiToken) return false
        if (catalog != other.catalog) return false

        return true
    }

    override fun hashCode(): Int {
        var result = poiToken.hashCode()
        result = 31 * result + catalog.hashCode()
        return result
    }

    override fun toString(): String {
        return "PoiCatalogPreviewItem(poiToken=$poiToken, catalog=$catalog)"
    }
}
