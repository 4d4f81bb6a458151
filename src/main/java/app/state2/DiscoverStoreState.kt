/*
 * Immutable data holder for discover-screen state, keeping search, bundle, paging, filter,
 * deep-link and error values together in one object. Most fields are nullable and default to null,
 * so a freshly built instance carries no results. Changes are made by copying with new values, and
 * equality compares all eighteen fields, so any single change gives an unequal state.
 */
package app.state2

import com.mapbox.mapboxsdk.geometry.LatLng
import ir.obredex.domain.entity.SearchGeometryDetailResultEntity
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.bundle.BundleRequestEntity
import ir.obredex.domain.entity.bundle.BundleShortcutCollectionEntity
import ir.obredex.domain.entity.bundle.PoiCategoryPackEntity
import ir.obredex.domain.entity.deeplink.AppNavigateDeepLinkAction
import ir.obredex.domain.entity.deeplink.BundleDeepLinkEntity
import ir.obredex.domain.entity.deeplink.SearchSubmitDeepLinkEntity
import ir.obredex.domain.entity.discover.DiscoverListType
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.filter.FilterEntity
import ir.obredex.domain.entity.poi.PoiBundlePaginationBatch
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import app.store.BundleSearchState.LoadStatus

data class DiscoverStoreState(
    val searchResultCameraPosition: LatLng? = null,
    val selectedText: String? = null,
    val poiBundleResultLatestPagingBatch: PoiBundlePaginationBatch? = null,
    val bundleShortcutCollectionEntity: BundleShortcutCollectionEntity? = null,
    val bundleRequestedEntity: BundleRequestEntity? = null,
    val searchQuerySubmitEntity: SearchQueryEntity? = null,
    val poiCategoryPacks: List<PoiCategoryPackEntity>? = null,
    val bundleSessionId: String? = null,
    val consumableSearchSubmitDeepLinkEntity: SearchSubmitDeepLinkEntity? = null,
    val consumableBundleDeepLinkEntity: BundleDeepLinkEntity? = null,
    val geometryResult: SearchGeometryDetailResultEntity? = null,
    val errorException: BaladException? = null,
    val searchThisAreaState: LoadStatus = LoadStatus.DISABLED,
    val consumableAppNavigateDeepLinkAction: AppNavigateDeepLinkAction? = null,
    val filters: List<FilterEntity> = emptyList(),
    val filterMoreTitle: String = "",
    @DiscoverListType.SearchListDef val currentListType: Int = 0,
    val closestNeighbourPlace: SavedPlaceEntity? = null
)
