/*
 * Fetches the product categories of a POI identified by its token, mapping any data-source error
 * through DataErrorMapper before it reaches the subscriber.
 */
package app.repository

import analytics.PoiProductApi
import app.data.mapper.DataErrorMapper
import app.data.repository.PoiProductRepository
import io.reactivex.Single
import ir.obredex.domain.entity.poi.product.PoiProductCategoryEntity

class PoiProductRepositoryImpl(
    private val poiProductDataSource: PoiProductApi,
    private val dataErrorMapper: DataErrorMapper
) : PoiProductRepository {
    override fun getPoiProductCategories(poiToken: String): Single<List<PoiProductCategoryEntity>> {
        return poiProductDataSource.getPoiProducts(poiToken)
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }
}
