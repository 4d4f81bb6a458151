/*
 * Fetches the product categories of one point of interest as an Rx Single.
 */
package analytics

import io.reactivex.Single
import ir.obredex.domain.entity.poi.product.PoiProductCategoryEntity

interface PoiProductApi {
    fun getPoiProducts(poiId: String): Single<List<PoiProductCategoryEntity>>
}
