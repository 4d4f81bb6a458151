/*
 * Loads product categories for a POI through PoiProductDataSource. Successes pass through
 * unchanged; any failure is re-emitted as the throwable DataErrorMapper.map produces.
 */
package app.di.factory

import app.data.mapper.DataErrorMapper
import analytics.PoiProductApi
import app.api.PoiProductDataSource
import io.reactivex.Single
import ir.obredex.domain.entity.poi.product.PoiProductCategoryEntity

internal class PoiProductRepositoryImpl(
    private val poiProductDataSource: PoiProductDataSource,
    private val dataErrorMapper: DataErrorMapper
) : PoiProductApi {

    override fun getPoiProducts(poiToken: String): Single<List<PoiProductCategoryEntity>> =
        poiProductDataSource.getPoiProducts(poiToken)
            .onErrorResumeNext { mapProductsError(it) }

    private fun mapProductsError(throwable: Throwable): Single<List<PoiProductCategoryEntity>> = Single.error(dataErrorMapper.map(throwable))
}
