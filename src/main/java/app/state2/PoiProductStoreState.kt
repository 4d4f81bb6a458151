/*
 * Immutable POI product-category snapshot whose token, category list and error all default to
 * null.
 */
package app.state2

import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.product.PoiProductCategoryEntity

data class PoiProductStoreState(
    val poiToken: String? = null,
    val poiProductCategories: List<PoiProductCategoryEntity>? = null,
    val errorException: BaladException? = null,
)
