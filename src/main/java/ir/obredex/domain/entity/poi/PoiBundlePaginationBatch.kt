/*
 * Wraps one page of search results, either a bundle or a submit result, and exposes its items,
 * features, paging state and type-specific extras through derived properties. Features come from
 * the supplied collection when there is one; otherwise they are built from the items.
 */
package ir.obredex.domain.entity.poi

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import ir.obredex.domain.entity.PagingMeta
import ir.obredex.domain.entity.search.SearchAbsListResult
import ir.obredex.domain.entity.search.SearchBundleResultEntity
import ir.obredex.domain.entity.search.SearchResultEntity
import ir.obredex.domain.entity.search.SearchSubmitResultEntity
import ir.obredex.domain.entity.search.SearchSuggestedRestaurantsEntity

data class PoiBundlePaginationBatch @JvmOverloads constructor(
    val resultEntity: SearchAbsListResult,
    val featureCollection: FeatureCollection? = null,
    val page: Int = 0
) {
    val exactMatchResult: SearchResultEntity?
        get() {
            return (resultEntity as? SearchSubmitResultEntity)?.exactMatchResult
        }
    /**
     * Otherwise builds a collection from each item's feature, skipping null ones, so it is rebuilt
     * on every read.
     */
    val features: FeatureCollection
        get() {
            return featureCollection ?: FeatureCollection.fromFeatures(items.mapNotNull { it.feature })
        }

    val hasNextPage: Boolean
        get() = pagingMeta?.hasNextPage == true

    val items: List<SearchResultPreviewEntity>
        get() {
            return resultEntity.results
        }

    val mainText: String
        get() {
            return resultEntity.queryText
        }

    /**
     * Pages count from 0, the constructor default.
     */
    fun isFirstPage(): Boolean {
        return page == 0
    }

    val pagingMeta: PagingMeta?
        get() {
            // Throws IllegalStateException for any result type other than bundle or submit;
            // hasNextPage reads this property, so it throws too.
            return when (val resultEntity = resultEntity) {
                is SearchBundleResultEntity -> resultEntity.pagingMeta
                is SearchSubmitResultEntity -> resultEntity.pagingMeta
                else -> throw IllegalStateException("Unsupported type: ${resultEntity.javaClass.name}")
            }
        }

    val suggestedResultEntity: SearchSuggestedRestaurantsEntity?
        get() = (resultEntity as? SearchBundleResultEntity)?.suggestedRestaurants
}
