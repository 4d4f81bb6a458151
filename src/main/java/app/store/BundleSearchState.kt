/*
 * Declares a read-only view of a bundle search: what started it (a request or deep links), what
 * has been loaded for it (a pagination batch, category packs, filters, shortcuts, a title), which
 * area and page it shows, and any search query, geometry detail or error; implementers decide when
 * these values change.
 */
package app.store

import app.state2.DiscoverStoreState
import com.mapbox.geojson.BoundingBox
import ir.obredex.domain.entity.SearchGeometryDetailResultEntity
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.bundle.BundleRequestEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.bundle.PoiCategoryPackEntity
import ir.obredex.domain.entity.deeplink.BundleDeepLinkEntity
import ir.obredex.domain.entity.deeplink.SearchSubmitDeepLinkEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.filter.FilterEntity
import ir.obredex.domain.entity.poi.PoiBundlePaginationBatch

interface BundleSearchState {
    /**
     * Only filters, pageIndex and pageState are non-null; every other property here may be null.
     */
    val loadStatus: LoadStatus?
    val bundleRequest: BundleRequestEntity?
    val bundleDeepLink: BundleDeepLinkEntity?
    val paginationBatch: PoiBundlePaginationBatch?
    val poiCategoryPacks: List<PoiCategoryPackEntity>?
    val filters: List<FilterEntity>
    val shortcuts: List<BundleShortcutEntity>?
    val title: String?
    val boundingBox: BoundingBox?
    val pageIndex: Int
    val pageState: DiscoverStoreState
    val exception: BaladException?
    val searchId: String?
    val searchQuery: SearchQueryEntity?
    val searchGeometryDetail: SearchGeometryDetailResultEntity?
    val searchSubmitDeepLink: SearchSubmitDeepLinkEntity?

    enum class LoadStatus {
        // loadStatus itself is nullable, so besides these three values there can also be no status
        // at all.
        ACTION,
        DISABLED,
        LOADING
    }
}
