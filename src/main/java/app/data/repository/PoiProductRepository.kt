/*
 * Fetches a POI's product categories as one list, or an error.
 */
package app.data.repository

import io.reactivex.Single
import ir.obredex.domain.entity.poi.product.PoiProductCategoryEntity

interface PoiProductRepository {
    fun getPoiProductCategories(poiId: String): Single<List<PoiProductCategoryEntity>>
}
