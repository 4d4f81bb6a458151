/*
 * Turns domain search-preview entities into UI search items and maps a load status to an integer
 * code.
 */
package app.navigation.search

import app.search.bundle.BundleAdvertBannerItem
import app.search.bundle.PassageDetailItem
import app.search.bundle.PoiDetailItem
import app.search.bundle.SearchItem
import app.store.BundleSearchState
import ir.obredex.domain.entity.poi.AdvertBannerSearchPreviewEntity
import ir.obredex.domain.entity.poi.PassageSearchPreviewEntity
import ir.obredex.domain.entity.poi.PoiSearchPreviewEntity
import ir.obredex.domain.entity.poi.SearchResultPreviewEntity

/**
 * Entity types other than the three matched are dropped by mapNotNull, so the result can be
 * shorter than the input. An empty input gives an empty list.
 */
fun List<SearchResultPreviewEntity>.toPreviewItems(): List<SearchItem> {
    return mapNotNull { entity ->
        when (entity) {
            is PoiSearchPreviewEntity ->
                if (entity.viewType == "ad_poi")
                    // A POI preview with view type "ad_poi" becomes an advert item; any other view
                    // type becomes a simple item.
                    PoiDetailItem.AdvertDetailItem(entity)
                else
                    PoiDetailItem.SimpleDetailItem(entity)
            is PassageSearchPreviewEntity ->
                PassageDetailItem(entity)
            is AdvertBannerSearchPreviewEntity ->
                BundleAdvertBannerItem(entity)
            else -> null
        }
    }
}

/**
 * ACTION gives 0, LOADING gives 1 and DISABLED gives 2. Any other status throws
 * IllegalStateException.
 */
fun BundleSearchState.LoadStatus.toStateCode(): Int {
    return when (this) {
        BundleSearchState.LoadStatus.ACTION -> 0
        BundleSearchState.LoadStatus.LOADING -> 1
        BundleSearchState.LoadStatus.DISABLED -> 2
        else -> throw IllegalStateException("Invalid search this area state")
    }
}
